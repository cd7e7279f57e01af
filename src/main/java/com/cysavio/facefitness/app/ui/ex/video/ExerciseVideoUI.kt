/*
 * Commands for the video screen; both use the one-execution strategy, so each runs once and is not
 * replayed later.
 */
package com.cysavio.facefitness.app.ui.ex.video

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ExerciseVideoUI : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun play(filename: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun stopPlayback()

}
