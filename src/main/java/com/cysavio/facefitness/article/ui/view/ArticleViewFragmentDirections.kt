/*
 * Supplies NavDirections for leaving the article view. The close action is built locally from the
 * actCloseArticle id, and the main-tab actions are delegated to NavgraphMainTabsDirections. The
 * private constructor leaves only the companion functions to call.
 */
package com.cysavio.facefitness.article.ui.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cysavio.facefitness.app.NavgraphMainTabsDirections
import com.cysavio.facefitness.app.R

class ArticleViewFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id and no arguments.
     */
    fun actCloseArticle(): NavDirections = ActionOnlyNavDirections(R.id.actCloseArticle)

fun actReturnFromExercise(): NavDirections = NavgraphMainTabsDirections.actReturnFromExercise()

fun actNavigateToDashboard(): NavDirections = NavgraphMainTabsDirections.actNavigateToDashboard()

fun actNavigateToPrograms(): NavDirections = NavgraphMainTabsDirections.actNavigateToPrograms()

fun actNavigateToArticles(): NavDirections = NavgraphMainTabsDirections.actNavigateToArticles()

fun actNavigateToSettings(): NavDirections = NavgraphMainTabsDirections.actNavigateToSettings()
  }
}
