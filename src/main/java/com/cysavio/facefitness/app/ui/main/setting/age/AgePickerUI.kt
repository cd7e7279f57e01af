/*
 * Defines the view contract for the age picker: show an age, or close. Each command is delivered
 * once and then dropped.
 */
package com.cysavio.facefitness.app.ui.main.setting.age

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface AgePickerUI : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun set(age: Byte)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hide()
}
