/*
 * Supplies a fresh CongratulateScreenContainer$$State as the view state for CongratulatePresenter.
 */
package com.cysavio.facefitness.app.ui.congrat

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CongratulatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CongratulateScreenContainer$$State`()
}
