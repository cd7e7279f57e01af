/*
 * Two commands the presenter sends to the dialog, each marked to run once and not replay after it
 * has run.
 */
package com.cysavio.facefitness.app.ui.main.pay

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PayForProgramSuggestUI: MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun suggestAd()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun forceDismiss()
}
