/*
 * Supplies the presenter's view state as a new ArticlesListScreen$$State instance.
 */
package com.cysavio.facefitness.article.ui.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ArticlesListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ArticlesListScreen$$State`()
    }
}
