/*
 * Declares the commands a presenter can send to the main tabs screen: setting up the tabs,
 * toggling a dark cover, moving between sections and opening further screens. Every method carries
 * OneExecutionStateStrategy, so Moxy's view state runs each call once on an attached view or
 * queues it until one attaches.
 */
package com.cysavio.facefitness.app.ui.main

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Extends MvpView so Moxy can attach instances to a presenter through MainTabsScreen$$State, which
 * implements these same methods.
 */
interface MainTabsScreen : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun exit()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setupTabs()

    /**
     * The only method with an argument; the view state stores it in its command so a replayed call
     * gets the original value.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setDarkCoverVisible(visible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun selectProgramsTab()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToProgressTab()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToDashboard()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToArticles()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToArticleView()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToProgramList()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToProgramDetail()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToDayDetail()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToSettings()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showExercisesScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRatingScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSubscriptionsScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGiftScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWelcomeScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateCongratulationScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPlanNotificationsScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openApplicationSettings()
}
