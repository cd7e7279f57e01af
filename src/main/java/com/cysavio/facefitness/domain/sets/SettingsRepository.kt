/*
 * Declares the settings store for the user profile (experience, skin type, age, preferred
 * categories) and for the exercise voice and detail options, plus listeners registered under an
 * integer ID. Profile settings and exercise settings each have their own flush and refresh calls
 * and their own listener type.
 */
package com.cysavio.facefitness.domain.sets

import com.cysavio.facefitness.common.domain.entity.FacialExercisesExperience
import com.cysavio.facefitness.common.domain.entity.SkinType
import com.cysavio.facefitness.domain.common.set.Settings
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.domain.ex.set.ExerciseSettings

interface SettingsRepository {

    interface ChangeListener {

        fun onCacheRefreshed(sets: Settings)


        /**
         * Implementers must handle onCacheRefreshed; these change callbacks default to printing an
         * "Ignored callback" line to standard output.
         */
        fun onAgeChanged(newAge: Byte) = logIgnoredCallback(this, "onAgeChanged($newAge)")

        fun onSkinTypeChanged(newType: SkinType) = logIgnoredCallback(this, "onSkinTypeChanged(${newType.name})")

        fun onExercisesExperienceChanged(newExperience: FacialExercisesExperience) = logIgnoredCallback(this, "onExercisesExperienceChanged(${newExperience.name})")

        private fun logIgnoredCallback(listener: ChangeListener, message: String) {
            println("Face-Settings: Ignored callback: $message")
        }

    }


    interface ExerciseSettingsChangeListener {

        fun onRefreshed(sets: ExerciseSettings)


        /**
         * Both setting callbacks default to doing nothing, so only onRefreshed must be
         * implemented.
         */
        fun onVoiceSet(voice: Boolean) {

        }

        fun onShowDetailSet(show: Boolean) {

        }

    }

    val settings: Settings



    /**
     * Overloaded for the two listener kinds; removeListener takes just the ID.
     */
    fun setListener(listenerID: Int, listener: ChangeListener)

    fun setListener(listenerID: Int, listener: ExerciseSettingsChangeListener)

    fun removeListener(listenerID: Int)


    var exercisesExperience: FacialExercisesExperience

    var skinType: SkinType

    var age: Byte

    val preferredCategoriesIterator: Iterator<ExerciseCategory>


    var exerciseVoice: Boolean

    var showExerciseDetail: Boolean



    fun savePreferredCategories(categories: Collection<ExerciseCategory>)

    fun flush()



    fun flushExerciseSettings()

    fun refresh()

    fun refreshExerciseSettings()

}
