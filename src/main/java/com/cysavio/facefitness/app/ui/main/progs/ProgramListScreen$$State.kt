/*
 * Moxy view state for ProgramListScreen: the presenter calls these methods in place of the screen,
 * and each call is wrapped in a command object, queued, and forwarded to every attached view.
 * Every method follows the same order: create the command, pass it to viewCommands.beforeApply,
 * return early when no view is attached, otherwise call the method on each view and then
 * afterApply. Under OneExecutionStateStrategy a queued command is kept while no view is present,
 * delivered once on the next attach, and then dropped. When views are present, afterApply removes
 * it at once, so it is never replayed.
 */
package com.cysavio.facefitness.app.ui.main.progs

import com.cysavio.facefitness.app.ui.main.progs.model.ActiveProgramFilterItem
import com.cysavio.facefitness.app.ui.main.progs.model.CategoryProgramFilterItem
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramHeaderModel
import com.cysavio.facefitness.local.repo.pay.model.Price
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the screen interface itself so a presenter can hold this object as its view; views
 * holds the currently attached screens, which may be none or several.
 */
open class `ProgramListScreen$$State` : MvpViewState<ProgramListScreen>(), ProgramListScreen {
    /**
     * Example of the shared pattern: if this is called while the fragment is detached, the command
     * stays queued and onProgramListRefreshed reaches the view once it attaches. If it is called
     * while attached, the view gets it immediately and nothing is left queued.
     */
    override fun onProgramListRefreshed() {
        val onProgramListRefreshedCommand = OnProgramListRefreshedCommand()
        // beforeApply must come before the hasNotView check, or calls made with no view attached
        // would be lost instead of waiting in the queue.
        viewCommands.beforeApply(onProgramListRefreshedCommand)
        // Returning here skips afterApply, which is what leaves the command queued for replay.
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.onProgramListRefreshed()
        }

        // afterApply drops the command under the one-execution strategy, so a later attach does
        // not repeat it.
        viewCommands.afterApply(onProgramListRefreshedCommand)
    }

    /**
     * Replay path: Moxy calls apply when a view attaches while the command is still queued. The
     * name string and strategy class identify the command and match the interface annotation.
     */
    open inner class OnProgramListRefreshedCommand : ViewCommand<ProgramListScreen>("onProgramListRefreshed", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.onProgramListRefreshed()
        }
    }

    /**
     * Loading-state call with the same sequence and nothing to capture.
     */
    override fun showProgramsLoading() {
        val showProgramsLoadingCommand = ShowProgramsLoadingCommand()
        viewCommands.beforeApply(showProgramsLoadingCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.showProgramsLoading()
        }

        viewCommands.afterApply(showProgramsLoadingCommand)
    }

    open inner class ShowProgramsLoadingCommand : ViewCommand<ProgramListScreen>("showProgramsLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.showProgramsLoading()
        }
    }

    /**
     * The command keeps the caller's list reference, so if that list is mutable and changes before
     * a detached view attaches, the replayed call sees the changed contents.
     */
    override fun showPrograms(programs: List<ProgramHeaderModel>) {
        val showProgramsCommand = ShowProgramsCommand(programs)
        viewCommands.beforeApply(showProgramsCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.showPrograms(programs)
        }

        viewCommands.afterApply(showProgramsCommand)
    }

    /**
     * programs is stored as a property so apply can replay the call with the same argument.
     */
    open inner class ShowProgramsCommand(val programs: List<ProgramHeaderModel>) : ViewCommand<ProgramListScreen>("showPrograms", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.showPrograms(programs)
        }
    }

    /**
     * Works like showPrograms but for the personal list; each call gets its own command, so both
     * lists can wait in the queue at once.
     */
    override fun showPersonalPrograms(programsPersonal: List<ProgramHeaderModel>) {
        val showPersonalProgramsCommand = ShowPersonalProgramsCommand(programsPersonal)
        viewCommands.beforeApply(showPersonalProgramsCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.showPersonalPrograms(programsPersonal)
        }

        viewCommands.afterApply(showPersonalProgramsCommand)
    }

    open inner class ShowPersonalProgramsCommand(val programsPersonal: List<ProgramHeaderModel>) : ViewCommand<ProgramListScreen>("showPersonalPrograms", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.showPersonalPrograms(programsPersonal)
        }
    }

    /**
     * Same as showPrograms for the winter challenge list. A detached view receives all three list
     * commands in the order they were issued.
     */
    override fun showWinterChallengePrograms(programsWinter: List<ProgramHeaderModel>) {
        val showWinterChallengeProgramsCommand = ShowWinterChallengeProgramsCommand(programsWinter)
        viewCommands.beforeApply(showWinterChallengeProgramsCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.showWinterChallengePrograms(programsWinter)
        }

        viewCommands.afterApply(showWinterChallengeProgramsCommand)
    }

    open inner class ShowWinterChallengeProgramsCommand(val programsWinter: List<ProgramHeaderModel>) : ViewCommand<ProgramListScreen>("showWinterChallengePrograms", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.showWinterChallengePrograms(programsWinter)
        }
    }

    /**
     * Each call adds its own command, so toggling visibility off and on while no view is attached
     * replays both values in order and ends visible.
     */
    override fun setContentVisibility(visible: Boolean) {
        val setContentVisibilityCommand = SetContentVisibilityCommand(visible)
        viewCommands.beforeApply(setContentVisibilityCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.setContentVisibility(visible)
        }

        viewCommands.afterApply(setContentVisibilityCommand)
    }

    open inner class SetContentVisibilityCommand(val visible: Boolean) : ViewCommand<ProgramListScreen>("setContentVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.setContentVisibility(visible)
        }
    }

    /**
     * Several calls made while detached each replay once in call order, so the view ends at the
     * last position passed.
     */
    override fun scroll(position: Int) {
        val scrollCommand = ScrollCommand(position)
        viewCommands.beforeApply(scrollCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.scroll(position)
        }

        viewCommands.afterApply(scrollCommand)
    }

    open inner class ScrollCommand(val position: Int) : ViewCommand<ProgramListScreen>("scroll", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.scroll(position)
        }
    }

    /**
     * Kept separate from scroll: each has its own command, so both positions are replayed after a
     * detach.
     */
    override fun scrollCategories(position: Int) {
        val scrollCategoriesCommand = ScrollCategoriesCommand(position)
        viewCommands.beforeApply(scrollCategoriesCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.scrollCategories(position)
        }

        viewCommands.afterApply(scrollCategoriesCommand)
    }

    open inner class ScrollCategoriesCommand(val position: Int) : ViewCommand<ProgramListScreen>("scrollCategories", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.scrollCategories(position)
        }
    }

    /**
     * The message is captured as-is; with no view attached it is shown once on the next attach
     * rather than lost.
     */
    override fun showProgramsError(message: String) {
        val showProgramsErrorCommand = ShowProgramsErrorCommand(message)
        viewCommands.beforeApply(showProgramsErrorCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.showProgramsError(message)
        }

        viewCommands.afterApply(showProgramsErrorCommand)
    }

    open inner class ShowProgramsErrorCommand(val message: String) : ViewCommand<ProgramListScreen>("showProgramsError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.showProgramsError(message)
        }
    }

    /**
     * animate is captured at call time, so a replay after reattaching still uses the value passed
     * then.
     */
    override fun showProgramDetail(animate: Boolean) {
        val showProgramDetailCommand = ShowProgramDetailCommand(animate)
        viewCommands.beforeApply(showProgramDetailCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.showProgramDetail(animate)
        }

        viewCommands.afterApply(showProgramDetailCommand)
    }

    open inner class ShowProgramDetailCommand(val animate: Boolean) : ViewCommand<ProgramListScreen>("showProgramDetail", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.showProgramDetail(animate)
        }
    }

    /**
     * The item list and selectedIndex are stored in one command, so a replay restores the exact
     * pair the presenter sent.
     */
    override fun setupActiveFilterItems(filterItems: List<ActiveProgramFilterItem>, selectedIndex: Int) {
        val setupActiveFilterItemsCommand = SetupActiveFilterItemsCommand(filterItems, selectedIndex)
        viewCommands.beforeApply(setupActiveFilterItemsCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.setupActiveFilterItems(filterItems, selectedIndex)
        }

        viewCommands.afterApply(setupActiveFilterItemsCommand)
    }

    open inner class SetupActiveFilterItemsCommand(val filterItems: List<ActiveProgramFilterItem>, val selectedIndex: Int) : ViewCommand<ProgramListScreen>("setupActiveFilterItems", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.setupActiveFilterItems(filterItems, selectedIndex)
        }
    }

    /**
     * Same pairing as setupActiveFilterItems, for the category filters.
     */
    override fun setupCategoryFilterItems(filterItems: List<CategoryProgramFilterItem>, selectedIndex: Int) {
        val setupCategoryFilterItemsCommand = SetupCategoryFilterItemsCommand(filterItems, selectedIndex)
        viewCommands.beforeApply(setupCategoryFilterItemsCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.setupCategoryFilterItems(filterItems, selectedIndex)
        }

        viewCommands.afterApply(setupCategoryFilterItemsCommand)
    }

    open inner class SetupCategoryFilterItemsCommand(val filterItems: List<CategoryProgramFilterItem>, val selectedIndex: Int) : ViewCommand<ProgramListScreen>("setupCategoryFilterItems", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.setupCategoryFilterItems(filterItems, selectedIndex)
        }
    }

    /**
     * Both flags travel in one command, so the animation choice and the target visibility are
     * always replayed together.
     */
    override fun changeCategoryFiltersVisibility(animate: Boolean, categoriesBecomeVisible: Boolean) {
        val changeCategoryFiltersVisibilityCommand = ChangeCategoryFiltersVisibilityCommand(animate, categoriesBecomeVisible)
        viewCommands.beforeApply(changeCategoryFiltersVisibilityCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.changeCategoryFiltersVisibility(animate, categoriesBecomeVisible)
        }

        viewCommands.afterApply(changeCategoryFiltersVisibilityCommand)
    }

    open inner class ChangeCategoryFiltersVisibilityCommand(val animate: Boolean, val categoriesBecomeVisible: Boolean) : ViewCommand<ProgramListScreen>("changeCategoryFiltersVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.changeCategoryFiltersVisibility(animate, categoriesBecomeVisible)
        }
    }

    /**
     * Captures position only; the view resolves it against whatever filter items it holds when
     * apply runs.
     */
    override fun selectActiveFilter(position: Int) {
        val selectActiveFilterCommand = SelectActiveFilterCommand(position)
        viewCommands.beforeApply(selectActiveFilterCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.selectActiveFilter(position)
        }

        viewCommands.afterApply(selectActiveFilterCommand)
    }

    open inner class SelectActiveFilterCommand(val position: Int) : ViewCommand<ProgramListScreen>("selectActiveFilter", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.selectActiveFilter(position)
        }
    }

    /**
     * Argument-free notification; a detached view still receives it once on attach.
     */
    override fun notifyNoActivePrograms() {
        val notifyNoActiveProgramsCommand = NotifyNoActiveProgramsCommand()
        viewCommands.beforeApply(notifyNoActiveProgramsCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.notifyNoActivePrograms()
        }

        viewCommands.afterApply(notifyNoActiveProgramsCommand)
    }

    open inner class NotifyNoActiveProgramsCommand : ViewCommand<ProgramListScreen>("notifyNoActivePrograms", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.notifyNoActivePrograms()
        }
    }

    /**
     * With several attached views the loop calls openBrowser on each one, so each view handles the
     * same url.
     */
    override fun openBrowser(url: String) {
        val openBrowserCommand = OpenBrowserCommand(url)
        viewCommands.beforeApply(openBrowserCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.openBrowser(url)
        }

        viewCommands.afterApply(openBrowserCommand)
    }

    open inner class OpenBrowserCommand(val url: String) : ViewCommand<ProgramListScreen>("openBrowser", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.openBrowser(url)
        }
    }

    /**
     * The HashMap instance itself is stored in the command, so later changes the caller makes to
     * it are visible when the command is replayed.
     */
    override fun submitPrices(lastPrices: HashMap<String, Price>) {
        val submitPricesCommand = SubmitPricesCommand(lastPrices)
        viewCommands.beforeApply(submitPricesCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.submitPrices(lastPrices)
        }

        viewCommands.afterApply(submitPricesCommand)
    }

    open inner class SubmitPricesCommand(val lastPrices: HashMap<String, Price>) : ViewCommand<ProgramListScreen>("submitPrices", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.submitPrices(lastPrices)
        }
    }

    /**
     * Last command in the pattern: show is captured and delivered to every attached view, or held
     * for one replay when none is attached.
     */
    override fun showUnlockAllButton(show: Boolean) {
        val showUnlockAllButtonCommand = ShowUnlockAllButtonCommand(show)
        viewCommands.beforeApply(showUnlockAllButtonCommand)
        if (hasNotView()) { return }
        for (mvpView in views) {
            mvpView.showUnlockAllButton(show)
        }

        viewCommands.afterApply(showUnlockAllButtonCommand)
    }

    /**
     * Replays showUnlockAllButton with the captured flag when Moxy executes the queued command.
     */
    open inner class ShowUnlockAllButtonCommand(val show: Boolean) : ViewCommand<ProgramListScreen>("showUnlockAllButton", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProgramListScreen) {
            mvpView.showUnlockAllButton(show)
        }
    }
}
