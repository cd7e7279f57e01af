/*
 * Lists the calls the presenter sends to the article screen; under the one-execution strategy each
 * call reaches a view once and is not replayed after reattaching.
 */
package com.cysavio.facefitness.article.ui.view

import com.cysavio.facefitness.domain.article.Article
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ArticleViewScreen : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun render(
        article: Article
    )

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun returnToArticlesList()

}
