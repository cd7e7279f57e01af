/*
 * View contract the presenter drives. Every method uses the one-execution strategy, so a call made
 * without a view runs once when one attaches.
 */
package com.cysavio.facefitness.app.ui.main.exinfo

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ExerciseInfoUI : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showInfo(info: ExerciseInfo, voice: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateShowDetailSetting(value: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hide()


}
