/*
 * Lists the commands the categories step sends to its view. Each one uses
 * OneExecutionStateStrategy, so Moxy runs it on a view once and then drops it instead of replaying
 * it on later attaches.
 */
package com.cysavio.facefitness.app.ui.welcome.step_categories

import com.cysavio.facefitness.app.ui.welcome.step_categories.option.PreferredExerciseCategoryOption

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CategoriesStepWelcomeScreen : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOptions(options: List<PreferredExerciseCategoryOption>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setOptionSelection(position: Int, isSelected: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun vibrate()
}
