/*
 * Commands the plan notifications presenter sends to its view: open system settings or leave the
 * screen, each delivered only once.
 */
package com.cysavio.facefitness.notify.ui.plan

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PlanNotificationScreensContainer : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSystemSettings()


    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun exit()
}
