/*
 * Implements DashboardScreen as a Moxy view state that stands between the presenter and any
 * attached views. Each method wraps its arguments in a matching ViewCommand, hands it to the
 * command queue, forwards the call to every attached view, then tells the queue it was applied.
 * Because all commands use OneExecutionStateStrategy, the queue keeps a command only until a view
 * has received it, and each inner class lets the queue replay the call with its stored arguments
 * on the next attach.
 */
package com.cysavio.facefitness.app.ui.main.dashboard

import com.cysavio.facefitness.app.ui.main.dashboard.activeprog.ActiveProgramModel
import com.cysavio.facefitness.app.ui.main.dashboard.model.PagerStatisticModel
import com.cysavio.facefitness.app.ui.main.dashboard.model.RecyclerStatisticModel
import com.cysavio.facefitness.common.view.interactive_chart.InteractiveChartParams
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Holds the views and the queued commands inherited from MvpViewState; a presenter calls these
 * methods instead of calling the view directly.
 */
class `DashboardScreen$$State` : MvpViewState<DashboardScreen>(), DashboardScreen {

    /**
     * beforeApply must run before the hasNotView check: with no view attached the early return
     * leaves the command queued, so it reaches the view on attach instead of being lost.
     */
    override fun showActiveProgram(program: ActiveProgramModel) {
        ShowActiveProgramCommand(program).also {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { it.showActiveProgram(program) }
            // afterApply lets the one-execution strategy remove the command, so a later attach
            // does not run showActiveProgram a second time.
            viewCommands.afterApply(it)
        }
    }

    /**
     * Captures the program so the queued call can be repeated with the same argument when a view
     * attaches after the original call.
     */
    inner class ShowActiveProgramCommand(val program: ActiveProgramModel) :
            ViewCommand<DashboardScreen>("showActiveProgram", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: DashboardScreen) {
            screen.showActiveProgram(program)
        }
    }

    override fun showActivePersonalProgram(program: ActiveProgramModel) {
        ShowActivePersonalProgramCommand(program).also {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { it.showActivePersonalProgram(program) }
            viewCommands.afterApply(it)
        }
    }

    inner class ShowActivePersonalProgramCommand(val program: ActiveProgramModel) :
            ViewCommand<DashboardScreen>("showActivePersonalProgram", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: DashboardScreen) {
            screen.showActivePersonalProgram(program)
        }
    }

    /**
     * Carries no arguments but still goes through the queue, so a navigation request made while
     * the view is detached opens the list once on the next attach.
     */
    override fun openProgramsList() {
        OpenProgramsListCommand().also {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { it.openProgramsList() }
            viewCommands.afterApply(it)
        }
    }

    inner class OpenProgramsListCommand :
            ViewCommand<DashboardScreen>("openProgramsList", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: DashboardScreen) {
            screen.openProgramsList()
        }
    }

    override fun openProgramDetail() {
        OpenProgramDetailCommand().also {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { it.openProgramDetail() }
            viewCommands.afterApply(it)
        }
    }

    inner class OpenProgramDetailCommand :
            ViewCommand<DashboardScreen>("openProgramDetail", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: DashboardScreen) {
            screen.openProgramDetail()
        }
    }

    override fun initializeTitlesWithoutActiveExercises() {
        InitializeTitlesWithoutActiveExercisesCommand().also {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { it.initializeTitlesWithoutActiveExercises() }
            viewCommands.afterApply(it)
        }
    }

    inner class InitializeTitlesWithoutActiveExercisesCommand :
            ViewCommand<DashboardScreen>("initializeTitlesWithoutActiveExercises", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: DashboardScreen) {
            screen.initializeTitlesWithoutActiveExercises()
        }
    }

    override fun initializeTitlesWithActiveExercises() {
        InitializeTitlesWithActiveExercisesCommand().also {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { it.initializeTitlesWithActiveExercises() }
            viewCommands.afterApply(it)
        }
    }

    inner class InitializeTitlesWithActiveExercisesCommand :
            ViewCommand<DashboardScreen>("initializeTitlesWithActiveExercises", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: DashboardScreen) {
            screen.initializeTitlesWithActiveExercises()
        }
    }

    /**
     * Same queue-then-forward order as showActiveProgram; when several views are attached, each
     * receives the same params object.
     */
    override fun configureStatisticCircle(params: InteractiveChartParams) {
        ConfigureStatisticCircleCommand(params).also {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { it.configureStatisticCircle(params) }
            viewCommands.afterApply(it)
        }
    }

    inner class ConfigureStatisticCircleCommand(val params: InteractiveChartParams) :
            ViewCommand<DashboardScreen>("configureStatisticCircle", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: DashboardScreen) {
            screen.configureStatisticCircle(params)
        }
    }

    /**
     * The command keeps the caller's list reference, not a copy, so a replay hands the view
     * whatever that list holds at replay time.
     */
    override fun initializeStatisticViewPager(itemList: List<PagerStatisticModel>) {
        InitializeStatisticViewPagerCommand(itemList).also {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { it.initializeStatisticViewPager(itemList) }
            viewCommands.afterApply(it)
        }
    }

    inner class InitializeStatisticViewPagerCommand(val itemList: List<PagerStatisticModel>) :
            ViewCommand<DashboardScreen>("initializeStatisticViewPager", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: DashboardScreen) {
            screen.initializeStatisticViewPager(itemList)
        }
    }

    override fun submitListToRecyclerView(itemList: List<RecyclerStatisticModel>) {
        SubmitListToRecyclerViewCommand(itemList).also {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { it.submitListToRecyclerView(itemList) }
            viewCommands.afterApply(it)
        }
    }

    inner class SubmitListToRecyclerViewCommand(val itemList: List<RecyclerStatisticModel>) :
            ViewCommand<DashboardScreen>("submitListToRecyclerView", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: DashboardScreen) {
            screen.submitListToRecyclerView(itemList)
        }
    }

    /**
     * numberPrograms is an Int captured by value, so a queued call replays the count as it was at
     * call time, even if the presenter's count has changed since.
     */
    override fun changeProgressInCircle(numberPrograms: Int) {
        ChangeProgressInCircleCommand(numberPrograms).also {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            views.forEach { it.changeProgressInCircle(numberPrograms) }
            viewCommands.afterApply(it)
        }
    }

    /**
     * The strategy class passed here is what the queue consults in beforeApply and afterApply to
     * decide when this command is dropped.
     */
    inner class ChangeProgressInCircleCommand(val numberPrograms: Int) :
            ViewCommand<DashboardScreen>("changeProgressInCircle", OneExecutionStateStrategy::class.java) {
        override fun apply(screen: DashboardScreen) {
            // Called by the queue when replaying to a newly attached view; it calls the view
            // directly, not back through this state, so the command is not queued again.
            screen.changeProgressInCircle(numberPrograms)
        }
    }
}
