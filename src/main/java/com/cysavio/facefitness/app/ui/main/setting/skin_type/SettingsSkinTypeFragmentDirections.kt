/*
 * Exposes the navigation actions for this screen. Each one returns the direction object from the
 * matching action of the main tabs graph, so this screen reaches the same tab destinations as the
 * others.
 */
package com.cysavio.facefitness.app.ui.main.setting.skin_type

import androidx.navigation.NavDirections

import com.cysavio.facefitness.app.NavgraphMainTabsDirections

class SettingsSkinTypeFragmentDirections private constructor() {
	companion object {
		fun actReturnFromExercise(): NavDirections = NavgraphMainTabsDirections.actReturnFromExercise()

		fun actNavigateToDashboard(): NavDirections = NavgraphMainTabsDirections.actNavigateToDashboard()

		fun actNavigateToPrograms(): NavDirections = NavgraphMainTabsDirections.actNavigateToPrograms()

		fun actNavigateToArticles(): NavDirections = NavgraphMainTabsDirections.actNavigateToArticles()

		fun actNavigateToSettings(): NavDirections = NavgraphMainTabsDirections.actNavigateToSettings()
	}
}
