/*
 * Acts as the presenter's viewState and forwards each ArticleViewScreen call to the attached
 * views. Each call is wrapped in a command and passed to viewCommands before and after it is
 * delivered. Under the one-execution strategy, a command issued while no view is attached stays
 * queued, is replayed once on attach, and is then dropped.
 */
package com.cysavio.facefitness.article.ui.view

import com.cysavio.facefitness.domain.article.Article
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ArticleViewScreen$$State`() : MvpViewState<ArticleViewScreen>(), ArticleViewScreen {

    override fun render(article: Article) {
        val command =

            RenderCommand(
                article
            )

        viewCommands.beforeApply(
            command
        )

        // Returning here skips afterApply, so the command stays queued and the next view to attach
        // receives it.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.render(
                article
            )
        }

        viewCommands.afterApply(
            command
        )
    }

    override fun returnToArticlesList() {
        val command =

            ReturnToArticlesListCommand(
            )

        viewCommands.beforeApply(
            command
        )

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.returnToArticlesList(
            )
        }

        viewCommands.afterApply(
            command
        )
    }

    /**
     * Holds the article so that a queued render can be replayed later.
     */
    inner class RenderCommand(
        @JvmField val article: Article
    ) : ViewCommand<ArticleViewScreen>(
        "render",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ArticleViewScreen) {
            view.render(
                article
            )
        }
    }

    inner class ReturnToArticlesListCommand() : ViewCommand<ArticleViewScreen>(
        "returnToArticlesList",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ArticleViewScreen) {
            view.returnToArticlesList(
            )
        }
    }

}
