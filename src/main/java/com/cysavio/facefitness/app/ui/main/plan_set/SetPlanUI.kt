/*
 * The commands the presenter sends to the plan panel. Each uses OneExecutionStateStrategy, so Moxy
 * runs it once on the view and does not replay it to views that attach later.
 */
package com.cysavio.facefitness.app.ui.main.plan_set

import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SetPlanUI : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(animate: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hide(animate: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun suggestEnable()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSchedule(days: PlanNotificationsSchedule, h: Int, m: Int)

}
