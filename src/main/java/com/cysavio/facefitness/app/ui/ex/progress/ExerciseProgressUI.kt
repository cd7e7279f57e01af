/*
 * Declares what the exercise progress screen must show, with a Moxy strategy on each method that
 * decides how calls are kept for a view that attaches later. State changes, exercise info and time
 * ticks accumulate in order. The device-lock flag keeps only its newest value. The completion
 * sound and the settings are delivered once.
 */
package com.cysavio.facefitness.app.ui.ex.progress

import com.cysavio.facefitness.domain.ex.set.ExerciseSettings

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ExerciseProgressUI: MvpView {

    @StateStrategyType(AddToEndStrategy::class)
    fun showGeneralInfo(exerciseNumber: Short)

    @StateStrategyType(AddToEndStrategy::class)
    fun enterRepeatedState(repeats: Short)

    @StateStrategyType(AddToEndStrategy::class)
    fun enterTimedIdleState(initialTime: Short)

    @StateStrategyType(AddToEndStrategy::class)
    fun enterTimedStartedState()

    @StateStrategyType(AddToEndStrategy::class)
    fun updateTime(time: Short)

    @StateStrategyType(AddToEndStrategy::class)
    fun enterTimedCompletedState()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setDeviceLockAllowed(allowed: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun playExerciseCompletedSound()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSettings(sets: ExerciseSettings)

}
