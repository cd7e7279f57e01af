/*
 * Sets out what the program-day view can do. The shown day and errors use AddToEndStrategy, so
 * they are replayed in order to a view that reattaches. navigateBack uses
 * OneExecutionStateStrategy and is delivered only once.
 */
package com.cysavio.facefitness.app.ui.main.day

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ProgramDayScreen : MvpView {

    @StateStrategyType(AddToEndStrategy::class)
    fun showProgramDay(day: ProgramDayModel, proceedButtonText: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun showError(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateBack()
}
