package com.cysavio.facefitness.app.ui.main.pay

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Returns a fresh PayForProgramSuggestUI$$State on each call, so each holder gets its own command
 * queue.
 */
class `PayForProgramSuggestPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PayForProgramSuggestUI$$State`()
    }
}
