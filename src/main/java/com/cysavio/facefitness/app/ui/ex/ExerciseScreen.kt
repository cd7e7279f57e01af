/*
 * Lists the commands the exercise presenter sends to its view: content visibility, placing the
 * video with or without saved coordinates, asking for its location, and routing to main tabs,
 * rating or congratulation. Every method uses OneExecutionStateStrategy, so a view that reattaches
 * gets nothing replayed.
 */
package com.cysavio.facefitness.app.ui.ex

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ExerciseScreen : MvpView {
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setContentVisible(visible: Boolean)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun locateVideo()
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun locateVideo(x: Int, y: Int)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun checkVideoLocation()
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun returnToMainTabs()
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun suggestRate()
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun congratulate()
}
