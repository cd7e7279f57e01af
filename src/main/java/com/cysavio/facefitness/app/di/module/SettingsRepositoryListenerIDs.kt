/*
 * Integer ids from 0 to 6 that are passed to repositories to identify SettingsRepository
 * listeners.
 */
package com.cysavio.facefitness.app.di.module

object SettingsRepositoryListenerIDs {
    const val SETTINGS_PRESENTER = 0
    const val AGEPICKER = 1
    const val PROGRAMS_REPOSITORY = 2
    const val EXERCISE_PROGRESS_PRESENTER = 3
    const val EXERCISE_INFO_PRESENTER = 4
    const val EXERCISE_DETAIL_PRESENTER = 5
    const val VOICE_INTERACTOR = 6
}
