/*
 * Drives the age step by loading the stored age into the view and watching the welcome flow state.
 * While that state is STEP_AGE, it enables continue and listens for continue requests. A request
 * makes the view call back submitAge with its age, which is saved and, while attached, flushed
 * before the flow moves on. The continue listener lives in its own disposable group, so it can be
 * dropped when the step stops being current.
 */
package com.cysavio.facefitness.app.ui.welcome.step_age

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState
import com.cysavio.facefitness.app.ui.welcome.common.flushSettingsAndGoNextState
import com.cysavio.facefitness.app.ui.welcome.common.subscribeContinueRequest
import com.cysavio.facefitness.app.ui.welcome.common.subscribeFirstEnterState
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.sets.SettingsRepository

import io.reactivex.disposables.CompositeDisposable

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class AgeStepWelcomePresenter(
    private val settingsRepo: SettingsRepository,
    private val interactor: WelcomeInteractor,
    private val schedulers: SchedulersHolder
) : MvpPresenter<AgeStepWelcomeScreen>() {

    private var isAttached: Boolean = false
    private var amICurrent: Boolean = false
    private val disposable = CompositeDisposable()
    private val continueDisposable = CompositeDisposable()

    private var lastVibrateTime: Long = 0

    override fun attachView(view: AgeStepWelcomeScreen) {
        super.attachView(view)
        isAttached = true
        view.setAge(settingsRepo.age)
        subscribeState()
    }

    override fun detachView(view: AgeStepWelcomeScreen) {
        // Cleared before asking the view to submit, so on detach the age is still written to the
        // repository but the flow does not advance.
        isAttached = false
        view.submitAge()
        disposable.clear()
        continueDisposable.clear()
        super.detachView(view)
    }

    fun onAgeChanged() {
        val now = System.currentTimeMillis()
        // Vibrates at most once per 150 ms: with the last vibration at 1000, a change at 1100 is
        // skipped and one at 1200 vibrates. If the clock went backwards, the second check fails
        // and it vibrates.
        if (now - lastVibrateTime < VIBRATE_FREQ && now >= lastVibrateTime) return

        lastVibrateTime = now
        viewState.vibrate()
    }

    fun submitAge(selectedAge: Byte) {
        settingsRepo.age = selectedAge
        if (isAttached) saveAndProceed()
    }

    private fun subscribeState() {
        // Reset so that, after a re-attach, the first STEP_AGE state enables continue again.
        amICurrent = false
        disposable.add(subscribeFirstEnterState(interactor, schedulers) { state ->
            val isItStepNow = state == FirstEnterState.STEP_AGE
            if (!amICurrent && isItStepNow) {
                // attach button continue
                interactor.setContinueEnabled(true)
                subscribeContinueRequest()

            } else if (amICurrent && !isItStepNow) {
                // detach button continue
                continueDisposable.clear()
            }
            amICurrent = isItStepNow
        })
    }

    private fun subscribeContinueRequest() {
        continueDisposable.add(subscribeContinueRequest(interactor, schedulers) {
            if (amICurrent) viewState.submitAge()
        })
    }

    private fun saveAndProceed() {
        disposable.add(flushSettingsAndGoNextState(settingsRepo, interactor, schedulers))
    }

    companion object {
        private const val VIBRATE_FREQ: Long = 150L
    }

}
