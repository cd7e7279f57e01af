/*
 * Gives Moxy a fresh ArticleViewScreen$$State to use as the presenter's view state.
 */
package com.cysavio.facefitness.article.ui.view

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ArticleViewPresenter$$ViewStateProvider`() : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ArticleViewScreen$$State`()
    }
}
