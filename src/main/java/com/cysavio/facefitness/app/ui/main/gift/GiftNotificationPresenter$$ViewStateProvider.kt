/*
 * Supplies the presenter's view state; each call returns a new GiftNotificationUI$$State.
 */
package com.cysavio.facefitness.app.ui.main.gift

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GiftNotificationPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `GiftNotificationUI$$State`()
    }
}
