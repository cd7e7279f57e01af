/*
 * Declares the calls the program-detail presenter sends to its screen; each is tagged
 * OneExecutionStateStrategy, so a call is delivered once, queued if no view is attached, and not
 * replayed afterwards.
 */
package com.cysavio.facefitness.app.ui.main.progdetail

import com.cysavio.facefitness.app.ui.main.progdetail.model.ProgramModel

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ProgramDetailScreen : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgram(program: ProgramModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPersonalProgram(program: ProgramModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWinterChallengeProgram(program: ProgramModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgramDayScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun suggestWaitForTomorrow()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun suggestSubscribe()

    /**
     * The view state class passes the same strategy explicitly for each command, so changing an
     * annotation here needs the matching change there.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMoreText(show: Boolean, maxLine: Int)
}
