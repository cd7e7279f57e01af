/*
 * Records each screen call the presenter makes as a command object and forwards it to every view
 * currently attached, so calls made while no view is attached are not lost. Each override builds
 * its command, hands it to viewCommands.beforeApply, runs it on the attached views if there are
 * any, and then calls afterApply. Every command here uses OneExecutionStateStrategy. Under it,
 * Moxy keeps a command queued from beforeApply until afterApply removes it, so the command runs
 * once on a live view or is replayed once to a view that attaches later. The inner command classes
 * carry the method name as their tag and any argument the replay needs.
 */
package com.cysavio.facefitness.app.ui.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements MainTabsScreen so the presenter can call it as if it were the view; the set of
 * attached views and the pending command queue are both inherited from MvpViewState as views and
 * viewCommands.
 */
class `MainTabsScreen$$State` : MvpViewState<MainTabsScreen>(), MainTabsScreen {

    override fun exit() {
        val command = ExitCommand()
        // Queue the command before checking for a view; if this ran after the early return, a call
        // made while the screen is detached would be dropped instead of replayed on the next
        // attach.
        viewCommands.beforeApply(command)

        // With no attached view the method returns here and skips afterApply, so the command stays
        // pending until Moxy replays it to the next view that attaches.
        if (hasNotView()) return

        // Every attached view receives the call; with two views attached, exit runs twice, once on
        // each.
        views.forEach { it.exit() }

        // afterApply lets OneExecutionStateStrategy drop the command from the queue, so a view
        // that attaches later does not repeat an exit that already ran.
        viewCommands.afterApply(command)
    }

    override fun setupTabs() {
        val command = SetupTabsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setupTabs() }

        viewCommands.afterApply(command)
    }

    override fun setDarkCoverVisible(visible: Boolean) {
        // The flag is captured in the command at call time, so a replay uses the value passed
        // here. For example, setDarkCoverVisible(true) and then setDarkCoverVisible(false) while
        // detached queue both commands, and the next attached view gets true and then false, in
        // that order.
        val command = SetDarkCoverVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setDarkCoverVisible(visible) }

        viewCommands.afterApply(command)
    }

    override fun selectProgramsTab() {
        val command = SelectProgramsTabCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.selectProgramsTab() }

        viewCommands.afterApply(command)
    }

    /**
     * Each navigation call follows the same queue, dispatch and dequeue order as exit, so a
     * navigation requested while detached runs once when a view next attaches.
     */
    override fun navigateToProgressTab() {
        val command = NavigateToProgressTabCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateToProgressTab() }

        viewCommands.afterApply(command)
    }

    override fun navigateToDashboard() {
        val command = NavigateToDashboardCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateToDashboard() }

        viewCommands.afterApply(command)
    }

    override fun navigateToArticles() {
        val command = NavigateToArticlesCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateToArticles() }

        viewCommands.afterApply(command)
    }

    override fun navigateToArticleView() {
        val command = NavigateToArticleViewCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateToArticleView() }

        viewCommands.afterApply(command)
    }

    override fun navigateToProgramList() {
        val command = NavigateToProgramListCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateToProgramList() }

        viewCommands.afterApply(command)
    }

    override fun navigateToProgramDetail() {
        val command = NavigateToProgramDetailCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateToProgramDetail() }

        viewCommands.afterApply(command)
    }

    override fun navigateToDayDetail() {
        val command = NavigateToDayDetailCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateToDayDetail() }

        viewCommands.afterApply(command)
    }

    override fun navigateToSettings() {
        val command = NavigateToSettingsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateToSettings() }

        viewCommands.afterApply(command)
    }

    override fun showExercisesScreen() {
        val command = ShowExercisesScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showExercisesScreen() }

        viewCommands.afterApply(command)
    }

    override fun showRatingScreen() {
        val command = ShowRatingScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showRatingScreen() }

        viewCommands.afterApply(command)
    }

    override fun showSubscriptionsScreen() {
        val command = ShowSubscriptionsScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSubscriptionsScreen() }

        viewCommands.afterApply(command)
    }

    override fun showGiftScreen() {
        val command = ShowGiftScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showGiftScreen() }

        viewCommands.afterApply(command)
    }

    override fun showWelcomeScreen() {
        val command = ShowWelcomeScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showWelcomeScreen() }

        viewCommands.afterApply(command)
    }

    override fun navigateCongratulationScreen() {
        val command = NavigateCongratulationScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.navigateCongratulationScreen() }

        viewCommands.afterApply(command)
    }

    override fun showPlanNotificationsScreen() {
        val command = ShowPlanNotificationsScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPlanNotificationsScreen() }

        viewCommands.afterApply(command)
    }

    override fun openApplicationSettings() {
        val command = OpenApplicationSettingsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.openApplicationSettings() }

        viewCommands.afterApply(command)
    }

    /**
     * Each command class is inner, so it holds a reference to this view state. The tag string is
     * the method name, and the strategy class is what beforeApply and afterApply consult to decide
     * how the command is queued and removed.
     */
    inner class ExitCommand : ViewCommand<MainTabsScreen>(
        "exit",
        OneExecutionStateStrategy::class.java
    ) {

        /**
         * On replay Moxy calls apply with a newly attached view to run a queued command; apply
         * forwards to the same interface method that the override calls directly.
         */
        override fun apply(view: MainTabsScreen) = view.exit()
    }

    inner class SetupTabsCommand : ViewCommand<MainTabsScreen>(
        "setupTabs",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.setupTabs()
    }

    inner class SetDarkCoverVisibleCommand(@JvmField val visible: Boolean) : ViewCommand<MainTabsScreen>(
        "setDarkCoverVisible",
        OneExecutionStateStrategy::class.java
    ) {

        /**
         * apply passes the stored flag, not a current one, so a replay reproduces exactly what the
         * presenter asked for.
         */
        override fun apply(view: MainTabsScreen) = view.setDarkCoverVisible(visible)
    }

    inner class SelectProgramsTabCommand : ViewCommand<MainTabsScreen>(
        "selectProgramsTab",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.selectProgramsTab()
    }

    inner class NavigateToProgressTabCommand : ViewCommand<MainTabsScreen>(
        "navigateToProgressTab",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.navigateToProgressTab()
    }

    inner class NavigateToDashboardCommand : ViewCommand<MainTabsScreen>(
        "navigateToDashboard",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.navigateToDashboard()
    }

    inner class NavigateToArticlesCommand : ViewCommand<MainTabsScreen>(
        "navigateToArticles",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.navigateToArticles()
    }

    inner class NavigateToArticleViewCommand : ViewCommand<MainTabsScreen>(
        "navigateToArticleView",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.navigateToArticleView()
    }

    inner class NavigateToProgramListCommand : ViewCommand<MainTabsScreen>(
        "navigateToProgramList",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.navigateToProgramList()
    }

    inner class NavigateToProgramDetailCommand : ViewCommand<MainTabsScreen>(
        "navigateToProgramDetail",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.navigateToProgramDetail()
    }

    inner class NavigateToDayDetailCommand : ViewCommand<MainTabsScreen>(
        "navigateToDayDetail",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.navigateToDayDetail()
    }

    inner class NavigateToSettingsCommand : ViewCommand<MainTabsScreen>(
        "navigateToSettings",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.navigateToSettings()
    }

    inner class ShowExercisesScreenCommand : ViewCommand<MainTabsScreen>(
        "showExercisesScreen",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.showExercisesScreen()
    }

    inner class ShowRatingScreenCommand : ViewCommand<MainTabsScreen>(
        "showRatingScreen",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.showRatingScreen()
    }

    inner class ShowSubscriptionsScreenCommand : ViewCommand<MainTabsScreen>(
        "showSubscriptionsScreen",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.showSubscriptionsScreen()
    }

    inner class ShowGiftScreenCommand : ViewCommand<MainTabsScreen>(
        "showGiftScreen",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.showGiftScreen()
    }

    inner class ShowWelcomeScreenCommand : ViewCommand<MainTabsScreen>(
        "showWelcomeScreen",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.showWelcomeScreen()
    }

    inner class NavigateCongratulationScreenCommand : ViewCommand<MainTabsScreen>(
        "navigateCongratulationScreen",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.navigateCongratulationScreen()
    }

    inner class ShowPlanNotificationsScreenCommand : ViewCommand<MainTabsScreen>(
        "showPlanNotificationsScreen",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: MainTabsScreen) = view.showPlanNotificationsScreen()
    }

    inner class OpenApplicationSettingsCommand : ViewCommand<MainTabsScreen>(
        "openApplicationSettings",
        OneExecutionStateStrategy::class.java
    ) {

        /**
         * Like every apply here, this runs the view method once per replay; after it,
         * OneExecutionStateStrategy removes the command so the settings screen is not reopened on
         * the following attach.
         */
        override fun apply(view: MainTabsScreen) = view.openApplicationSettings()
    }
}
