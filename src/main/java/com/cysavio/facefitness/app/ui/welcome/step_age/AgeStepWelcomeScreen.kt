/*
 * Lists the commands the age presenter sends to its view. Under OneExecutionStateStrategy, each
 * runs once and is not replayed to a view attached later.
 */
package com.cysavio.facefitness.app.ui.welcome.step_age

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface AgeStepWelcomeScreen : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setAge(age: Byte)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun submitAge()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun vibrate()

}
