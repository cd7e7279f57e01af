/*
 * View contract for the plan-creation page. With OneExecutionStateStrategy, Moxy runs each command
 * once and does not replay it to a reattached view.
 */
package com.cysavio.facefitness.app.ui.welcome.plan1

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CreatePlanWelcomeScreen : MvpView {

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun updateProgress(progress: Float)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun setProgressStatus(status: String)

}
