/*
 * Exposes five directions for the progress screen, each returning the same-named action from
 * NavgraphMainTabsDirections. This lets the screen reuse the main tabs graph's actions for
 * returning from an exercise and for switching to the dashboard, programs, articles and settings.
 */
package com.cysavio.facefitness.app.ui.main.progress

import androidx.navigation.NavDirections
import com.cysavio.facefitness.app.NavgraphMainTabsDirections

class ProgressFragmentDirections private constructor() {
  	companion object {
	    fun actReturnFromExercise(): NavDirections = NavgraphMainTabsDirections.actReturnFromExercise()

	    fun actNavigateToDashboard(): NavDirections = NavgraphMainTabsDirections.actNavigateToDashboard()

	    fun actNavigateToPrograms(): NavDirections = NavgraphMainTabsDirections.actNavigateToPrograms()

	    fun actNavigateToArticles(): NavDirections = NavgraphMainTabsDirections.actNavigateToArticles()

	    fun actNavigateToSettings(): NavDirections = NavgraphMainTabsDirections.actNavigateToSettings()
	}
}
