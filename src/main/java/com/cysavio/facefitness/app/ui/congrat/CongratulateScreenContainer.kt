/*
 * Exits the congratulation screen toward one of three targets. Each command runs once on the
 * attached views and is not replayed when a view reattaches.
 */
package com.cysavio.facefitness.app.ui.congrat

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CongratulateScreenContainer : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun exitToProgramsList()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun exitToRating()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun exitToSubscriptions()
}
