package com.cysavio.facefitness.app.ui.main.plan_enable

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The single command the presenter can send: hide the dialog, run once only.
 */
interface EnablePlanUI: MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hide()
}
