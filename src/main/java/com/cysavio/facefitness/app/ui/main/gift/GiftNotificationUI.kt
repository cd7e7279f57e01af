/*
 * Calls the gift presenter makes on its view; each is delivered once, and queued while no view is
 * attached.
 */
package com.cysavio.facefitness.app.ui.main.gift

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface GiftNotificationUI : MvpView {

    fun show()
    fun show(millis: Long)
    fun hide()
    fun showGift(show: Boolean)
}
