/*
 * Exposes the main-tabs graph's five navigation actions under this dialog's name, each delegating
 * directly to NavgraphMainTabsDirections. The private constructor leaves the companion functions
 * as the only way in.
 */
package com.cysavio.facefitness.app.ui.main.setting.age

import androidx.navigation.NavDirections
import com.cysavio.facefitness.app.NavgraphMainTabsDirections

class AgePickerDialogDirections private constructor() {
    companion object {
        fun actReturnFromExercise(): NavDirections = NavgraphMainTabsDirections.actReturnFromExercise()

        fun actNavigateToDashboard(): NavDirections = NavgraphMainTabsDirections.actNavigateToDashboard()

        fun actNavigateToPrograms(): NavDirections = NavgraphMainTabsDirections.actNavigateToPrograms()

        fun actNavigateToArticles(): NavDirections = NavgraphMainTabsDirections.actNavigateToArticles()

        fun actNavigateToSettings(): NavDirections = NavgraphMainTabsDirections.actNavigateToSettings()
    }
}
