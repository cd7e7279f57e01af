/*
 * Gives the wait-for-tomorrow dialog its navigation actions, each returning the matching
 * NavgraphMainTabsDirections action unchanged, so callers can reach the main tabs graph's actions
 * through the dialog's own directions type.
 */
package com.cysavio.facefitness.app.ui.main.wait

import androidx.navigation.NavDirections

import com.cysavio.facefitness.app.NavgraphMainTabsDirections

/**
 * The private constructor means it is used only through its companion functions.
 */
class WaitForTomorrowDialogDirections private constructor() {
  companion object {
    fun actReturnFromExercise(): NavDirections =
        NavgraphMainTabsDirections.actReturnFromExercise()

    fun actNavigateToDashboard(): NavDirections =
        NavgraphMainTabsDirections.actNavigateToDashboard()

    fun actNavigateToPrograms(): NavDirections =
        NavgraphMainTabsDirections.actNavigateToPrograms()

    fun actNavigateToArticles(): NavDirections =
        NavgraphMainTabsDirections.actNavigateToArticles()

    fun actNavigateToSettings(): NavDirections =
        NavgraphMainTabsDirections.actNavigateToSettings()
  }
}
