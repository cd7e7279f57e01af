/*
 * Builds NavDirections for the articles list screen. actOpenArticle wraps this screen's own action
 * id in an ActionOnlyNavDirections with no arguments. The other functions pass the call on to
 * NavgraphMainTabsDirections, so the main tab actions can also be reached from here.
 */
package com.cysavio.facefitness.article.ui.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cysavio.facefitness.app.NavgraphMainTabsDirections
import com.cysavio.facefitness.app.R

/**
 * The private constructor allows only the companion functions to be used.
 */
internal class ArticlesListFragmentDirections private constructor() {
  public companion object {
    public fun actOpenArticle(): NavDirections = ActionOnlyNavDirections(R.id.actOpenArticle)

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
