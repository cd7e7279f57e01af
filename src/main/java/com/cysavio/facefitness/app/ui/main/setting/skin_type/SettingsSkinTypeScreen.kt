/*
 * Commands the presenter sends to the screen. Each runs once on an attached view, or is held and
 * run once when a view attaches.
 */
package com.cysavio.facefitness.app.ui.main.setting.skin_type

import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOption

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface SettingsSkinTypeScreen : MvpView {

    fun suggestOptions(options: List<SkinTypeOption>)
    fun selectOption(position: Int)
    fun vibrate()

}
