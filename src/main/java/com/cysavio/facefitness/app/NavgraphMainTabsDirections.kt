/*
 * Turns five action ids of the main tabs graph into NavDirections that a NavController can follow.
 * Each factory wraps one R.id value in an ActionOnlyNavDirections, so it carries an empty argument
 * bundle.
 */
package com.cysavio.facefitness.app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Global actions of navgraph_main_tabs. Only the companion functions are used.
 */
class NavgraphMainTabsDirections private constructor() {
  /**
   * Each call builds a new directions object. Callers need no instance, since the constructor is
   * private.
   */
  companion object {
    fun actReturnFromExercise(): NavDirections = ActionOnlyNavDirections(R.id.actReturnFromExercise)

    fun actNavigateToDashboard(): NavDirections = ActionOnlyNavDirections(R.id.actNavigateToDashboard)

    fun actNavigateToPrograms(): NavDirections = ActionOnlyNavDirections(R.id.actNavigateToPrograms)

    fun actNavigateToArticles(): NavDirections = ActionOnlyNavDirections(R.id.actNavigateToArticles)

    fun actNavigateToSettings(): NavDirections = ActionOnlyNavDirections(R.id.actNavigateToSettings)
  }
}
