/*
 * Relays each screen call to every attached view and records it as a command, so Moxy can replay
 * it by its strategy to a view that attaches later.
 */
package com.cysavio.facefitness.app.ui.welcome.aboutapp

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * ScreenState.
 */
class `AboutAppScreen$$State` : MvpViewState<AboutAppScreen>(), AboutAppScreen {
  override fun openToStep1() {
      val openToStep1Command = OpenToStep1Command()
      viewCommands.beforeApply(openToStep1Command)
      // With no view attached, the command stays only in the queue that beforeApply updated, until
      // the next attach.
      if (hasNotView()) {
          return
      }
      for (view in views) { view.openToStep1() }
      viewCommands.afterApply(openToStep1Command)
  }

  override fun setContinueEnabled(enabled: Boolean) {
      val command = SetContinueEnabledCommand(enabled)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
          return
      }
      for (view in views) { view.setContinueEnabled(enabled) }
      viewCommands.afterApply(command)
  }

  /**
   * AddToEndSingleStrategy keeps just the latest copy of this command at the queue's end.
   */
  inner class OpenToStep1Command : ViewCommand<AboutAppScreen>(
      "openToStep1", AddToEndSingleStrategy::class.java
  ) {
    override fun apply(viewState: AboutAppScreen) = viewState.openToStep1()
  }

  /**
   * OneExecutionStateStrategy drops this command once it has been applied to a view.
   */
  inner class SetContinueEnabledCommand(val enabled: Boolean) : ViewCommand<AboutAppScreen>(
      "setContinueEnabled", OneExecutionStateStrategy::class.java
  ) {
      override fun apply(viewState: AboutAppScreen) = viewState.setContinueEnabled(enabled)
  }
}
