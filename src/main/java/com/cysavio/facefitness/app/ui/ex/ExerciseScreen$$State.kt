/*
 * Sits between the presenter and any attached ExerciseScreen views, wrapping each screen method in
 * a named command tied to OneExecutionStateStrategy. Each method queues its command through
 * beforeApply and stops there if no view is attached. Otherwise it calls every attached view and
 * lets afterApply drop the command. A command sent while no view exists thus waits for the next
 * view to attach and runs once.
 */
package com.cysavio.facefitness.app.ui.ex

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `ExerciseScreen$$State` : MvpViewState<ExerciseScreen>(), ExerciseScreen {
    /**
     * The return leaves the run block before afterApply, so the queued command stays until a view
     * attaches.
     */
    override fun setContentVisible(visible: Boolean) { viewCommands.run {
        val command = SetContentVisibleCommand(visible)
        beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setContentVisible(visible) }
        afterApply(command)
    } }

    override fun locateVideo() { viewCommands.run {
        val command = LocateVideoCommand()
        beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.locateVideo() }
        afterApply(command)
    } }

    /**
     * Shares the "locateVideo" tag with the no-argument overload; the two commands differ only by
     * class and arguments.
     */
    override fun locateVideo(x: Int, y: Int) { viewCommands.run {
        val command = LocateVideo1Command(x, y)
        beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.locateVideo(x, y) }
        afterApply(command)
    } }

    override fun checkVideoLocation() { viewCommands.run {
        val command = CheckVideoLocationCommand()
        beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.checkVideoLocation() }
        afterApply(command)
    } }

    override fun returnToMainTabs() { viewCommands.run {
        val command = ReturnToMainTabsCommand()
        beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.returnToMainTabs() }
        afterApply(command)
    } }

    override fun suggestRate() { viewCommands.run {
        val command = SuggestRateCommand()
        beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.suggestRate() }
        afterApply(command)
    } }

    override fun congratulate() { viewCommands.run {
        val command = CongratulateCommand()
        beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.congratulate() }
        afterApply(command)
    } }

    /**
     * Each command keeps its arguments, so a queued call reaches a later view through apply with
     * the same values.
     */
    inner class SetContentVisibleCommand(val visible: Boolean) : ViewCommand<ExerciseScreen>(
            "setContentVisible",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: ExerciseScreen) = view.setContentVisible(visible) }

    /**
     * Commands without arguments only repeat the call when applied.
     */
    inner class LocateVideoCommand() : ViewCommand<ExerciseScreen>(
            "locateVideo",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: ExerciseScreen) = view.locateVideo() }

    inner class LocateVideo1Command(val x: Int, val y: Int) : ViewCommand<ExerciseScreen>(
            "locateVideo",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: ExerciseScreen) = view.locateVideo(x, y) }

    inner class CheckVideoLocationCommand() : ViewCommand<ExerciseScreen>(
            "checkVideoLocation",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: ExerciseScreen) = view.checkVideoLocation() }

    inner class ReturnToMainTabsCommand() : ViewCommand<ExerciseScreen>(
            "returnToMainTabs",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: ExerciseScreen) = view.returnToMainTabs() }

    inner class SuggestRateCommand() : ViewCommand<ExerciseScreen>(
            "suggestRate",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: ExerciseScreen) = view.suggestRate() }

    inner class CongratulateCommand() : ViewCommand<ExerciseScreen>(
            "congratulate",
            OneExecutionStateStrategy::class.java
    ) { override fun apply(view: ExerciseScreen) = view.congratulate() }
}
