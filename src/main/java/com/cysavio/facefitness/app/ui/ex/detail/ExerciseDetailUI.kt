/*
 * Declares the calls a presenter can make on the exercise-detail screen. Every method uses
 * OneExecutionStateStrategy, so a call made while no screen is attached is delivered once when one
 * attaches, and is not repeated on later re-attaches.
 */
package com.cysavio.facefitness.app.ui.ex.detail

import com.cysavio.facefitness.app.interact.ex.ExerciseModel

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ExerciseDetailUI : MvpView {

    /**
     * The annotation must agree with the strategy class that ExerciseDetailUI$$State passes for
     * the matching command.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showInformation(exercise: ExerciseModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun readInformation(exercise: ExerciseModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun optionallyReadInformation(exercise: ExerciseModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun stopReading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun appear()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hide()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateShowDetailSetting(value: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setAdsDisplayed(isDisplayed: Boolean)
}
