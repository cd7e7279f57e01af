/*
 * Builds NavDirections for actions leaving the program day screen. actSuggestEnablePlan wraps a
 * local action ID that carries no arguments. The remaining methods delegate to
 * NavgraphMainTabsDirections, which owns actions shared across the main tabs graph.
 */
package com.cysavio.facefitness.app.ui.main.day

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cysavio.facefitness.app.NavgraphMainTabsDirections
import com.cysavio.facefitness.app.R

public class ProgramDayFragmentDirections private constructor() {
  public companion object {
    public fun actSuggestEnablePlan(): NavDirections =
        ActionOnlyNavDirections(R.id.actSuggestEnablePlan)

    public fun actReturnFromExercise(): NavDirections =
        NavgraphMainTabsDirections.actReturnFromExercise()

    public fun actNavigateToDashboard(): NavDirections =
        NavgraphMainTabsDirections.actNavigateToDashboard()

    public fun actNavigateToPrograms(): NavDirections =
        NavgraphMainTabsDirections.actNavigateToPrograms()

    public fun actNavigateToArticles(): NavDirections =
        NavgraphMainTabsDirections.actNavigateToArticles()

    public fun actNavigateToSettings(): NavDirections =
        NavgraphMainTabsDirections.actNavigateToSettings()
  }
}
