/*
 * Supplies the view state that Moxy uses for this presenter, always a new
 * `MilkWomanScreen$$State`.
 */
package com.cysavio.facefitness.monet.ui.sub.milk

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MilkWomanPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MilkWomanScreen$$State`()
    }
}
