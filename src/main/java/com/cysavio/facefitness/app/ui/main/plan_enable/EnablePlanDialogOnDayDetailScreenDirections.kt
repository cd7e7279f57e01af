/*
 * Exposes the main tab graph's shared actions under this dialog's name. Each function returns the
 * same NavDirections that NavgraphMainTabsDirections gives.
 */
package com.cysavio.facefitness.app.ui.main.plan_enable

import androidx.navigation.NavDirections
import com.cysavio.facefitness.app.NavgraphMainTabsDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class EnablePlanDialogOnDayDetailScreenDirections private constructor() {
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
