/*
 * Builds navigation actions for the dashboard screen. The two program actions wrap
 * dashboard-specific action ids directly. The return and tab-switching actions are handed off to
 * the shared main-tabs graph directions, so the dashboard gets the same actions as every other
 * tab.
 */
package com.cysavio.facefitness.app.ui.main.dashboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cysavio.facefitness.app.NavgraphMainTabsDirections
import com.cysavio.facefitness.app.R

/**
 * The private constructor leaves the companion functions as the only way to get these actions.
 */
class DashboardFragmentDirections private constructor() {
  companion object {
    fun actShowProgramsFromDashboard(): NavDirections = ActionOnlyNavDirections(R.id.actShowProgramsFromDashboard)

    fun actShowProgramDetailFromDashboard(): NavDirections =
        ActionOnlyNavDirections(R.id.actShowProgramDetailFromDashboard)

    /**
     * Delegated rather than rebuilt here, so any change to the shared graph action applies to the
     * dashboard too.
     */
    fun actReturnFromExercise(): NavDirections = NavgraphMainTabsDirections.actReturnFromExercise()

    fun actNavigateToDashboard(): NavDirections = NavgraphMainTabsDirections.actNavigateToDashboard()

    fun actNavigateToPrograms(): NavDirections = NavgraphMainTabsDirections.actNavigateToPrograms()

    fun actNavigateToArticles(): NavDirections = NavgraphMainTabsDirections.actNavigateToArticles()

    fun actNavigateToSettings(): NavDirections = NavgraphMainTabsDirections.actNavigateToSettings()
  }
}
