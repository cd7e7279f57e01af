/*
 * Navigation direction factories for the settings screen, each returning an argument-free
 * NavDirections. The first two wrap this screen's own action ids, matching the ids
 * SettingsFragment navigates by; the rest delegate to the main tabs graph's directions. The
 * private constructor leaves the companion functions as the only way in.
 */
package com.cysavio.facefitness.app.ui.main.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cysavio.facefitness.app.NavgraphMainTabsDirections
import com.cysavio.facefitness.app.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actPickAge(): NavDirections = ActionOnlyNavDirections(R.id.actPickAge)

        fun actSettingsSkinType(): NavDirections = ActionOnlyNavDirections(R.id.actSettingsSkinType)

        fun actReturnFromExercise(): NavDirections = NavgraphMainTabsDirections.actReturnFromExercise()

        fun actNavigateToDashboard(): NavDirections = NavgraphMainTabsDirections.actNavigateToDashboard()

        fun actNavigateToPrograms(): NavDirections = NavgraphMainTabsDirections.actNavigateToPrograms()

        fun actNavigateToArticles(): NavDirections = NavgraphMainTabsDirections.actNavigateToArticles()

        fun actNavigateToSettings(): NavDirections = NavgraphMainTabsDirections.actNavigateToSettings()
    }
}
