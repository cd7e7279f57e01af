/*
 * Drives the article screen from navigation state. While a view is attached, it subscribes to the
 * navigation repository's destination stream on the UI scheduler. An ArticleView destination
 * renders its article, and any other destination asks the view to go back to the list. Detaching
 * disposes the subscription.
 */
package com.cysavio.facefitness.article.ui.view

import android.content.Context
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ArticleViewPresenter(
    appContext: Context,

    private val navRepo: NavigationRepository,

    private val schedulers: SchedulersHolder
) : MvpPresenter<ArticleViewScreen>() {

    private var lastFolderId: Int? = null
    private var sub: Disposable? = null

    override fun attachView(view: ArticleViewScreen) {
        super.attachView(view)

        subscribeDestination()
    }

    override fun detachView(view: ArticleViewScreen) {
        clearSubscription()

        super.detachView(view)
    }

    fun notifyViewCreated() {
        lastFolderId = null
    }

    private fun subscribeDestination() {
        // Disposing first keeps a repeated attach from leaving two subscriptions, which would
        // handle each destination twice.
        sub?.dispose()

        sub = navRepo
            .observableState
            .observeOn(schedulers.ui)
            .doOnNext(::showArticle)
            .subscribe()
    }

    private fun clearSubscription() {
        sub?.dispose()
        sub = null
    }

    private fun showArticle(dest: Destination) {
        // Any destination other than ArticleView closes the article.
        if (dest is Destination.ArticleView) {
            viewState.render(dest.article)
        } else {
            viewState.returnToArticlesList()
        }
    }

}
