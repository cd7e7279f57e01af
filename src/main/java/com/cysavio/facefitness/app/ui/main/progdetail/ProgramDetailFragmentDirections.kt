/*
 * Builds the navigation actions for the program detail screen. actStartDay and
 * actSuggestWaitForTomorrow are plain actions on this screen's IDs, and the other five come
 * straight from NavgraphMainTabsDirections.
 */
package com.cysavio.facefitness.app.ui.main.progdetail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cysavio.facefitness.app.NavgraphMainTabsDirections
import com.cysavio.facefitness.app.R

/**
 * The private constructor leaves the companion functions as the only way to get directions.
 */
class ProgramDetailFragmentDirections private constructor() {
  companion object {

    fun actStartDay(): NavDirections = ActionOnlyNavDirections(R.id.actStartDay)
    fun actSuggestWaitForTomorrow(): NavDirections = ActionOnlyNavDirections(R.id.actSuggestWaitForTomorrow)
    fun actReturnFromExercise(): NavDirections = NavgraphMainTabsDirections.actReturnFromExercise()
    fun actNavigateToDashboard(): NavDirections = NavgraphMainTabsDirections.actNavigateToDashboard()
    fun actNavigateToPrograms(): NavDirections = NavgraphMainTabsDirections.actNavigateToPrograms()
    fun actNavigateToArticles(): NavDirections = NavgraphMainTabsDirections.actNavigateToArticles()
    fun actNavigateToSettings(): NavDirections = NavgraphMainTabsDirections.actNavigateToSettings()

  }
}
