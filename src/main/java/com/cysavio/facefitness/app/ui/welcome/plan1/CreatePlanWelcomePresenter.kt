/*
 * Runs the simulated plan creation while the first-enter state is PLAN_READY. It starts
 * CreatePlanProgressSchedulerFactory when the state becomes PLAN_READY, stops it when the state
 * leaves, and pushes progress plus a two-stage status text to the view. At 1 it enables continue
 * and navigates forward once. Detaching stops the timer and drops the subscription.
 */
package com.cysavio.facefitness.app.ui.welcome.plan1

import android.content.Context
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState
import com.cysavio.facefitness.app.ui.welcome.common.subscribeFirstEnterState
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class CreatePlanWelcomePresenter(
  private val appContext: Context,
  private val interactor: WelcomeInteractor,
  private val schedulers: SchedulersHolder
) : MvpPresenter<CreatePlanWelcomeScreen>() {

  private val schedulerFactory = CreatePlanProgressSchedulerFactory()
  private val disposable = CompositeDisposable()

  /**
   * Only changes of this flag start or stop progress, so repeated equal states do nothing.
   */
  private var amICurrent = false

  private var lastStatusRes = 0
  private var planCreated = false

  override fun attachView(view: CreatePlanWelcomeScreen) {
    super.attachView(view)
    subscribeFirstEnterState()
  }

  override fun detachView(view: CreatePlanWelcomeScreen) {
    dispose()
    super.detachView(view)
  }

  // region subscribe first enter state

  private fun subscribeFirstEnterState() {
    // This is reset on each attach, so the first PLAN_READY state after reattaching starts
    // progress again.
    amICurrent = false
    val disposable = subscribeFirstEnterState(interactor, schedulers) { state ->
      val iAmCurrentNow = state == FirstEnterState.PLAN_READY
      if (!amICurrent && iAmCurrentNow) subscribeProgress()
      else if (amICurrent && !iAmCurrentNow) schedulerFactory.shutdown()
      amICurrent = iAmCurrentNow
    }
    this.disposable.add(disposable)
  }

  private fun subscribeProgress() {
    planCreated = false
    // Continue stays disabled until progress reaches 1.
    interactor.setContinueEnabled(false)
    lastStatusRes = 0
    schedulerFactory.run { updateProgress(it) }
  }

  // endregion

  private fun updateProgress(progress: Float) {
    val view = viewState
    if (progress == 1f) {
      schedulerFactory.shutdown()
      // don't let push this event twice
      if (!planCreated) {
        planCreated = true
        interactor.setContinueEnabled(true)
        interactor.navigateForward()
      }
      return
    }
    // For example, 0.3 shows first_progress_data1, while 0.5 or more shows first_progress_data2.
    // lastStatusRes makes the text get set only when the stage changes.
    val statusRes = if (progress < 0.5f) R.string.first_progress_data1
    else R.string.first_progress_data2
    view.updateProgress(progress)
    if (statusRes != lastStatusRes) {
      lastStatusRes = statusRes
      val status = appContext.getString(statusRes)
      view.setProgressStatus(status)
    }
  }

  private fun dispose() {
    schedulerFactory.shutdown()
    // clear, unlike dispose, leaves the CompositeDisposable usable for the next attach.
    disposable.clear()
  }

}
