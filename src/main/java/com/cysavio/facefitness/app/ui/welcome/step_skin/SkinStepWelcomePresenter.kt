/*
 * Drives the skin-type welcome step by watching the shared first-enter state. Only while that
 * state is STEP_SKIN does it show options and listen for continue requests. Options load once and
 * are cached. A chosen index enables continue, and on a continue request it is written to settings
 * before the flush and the move to the next state. Two disposables keep whole-attachment
 * subscriptions apart from per-step ones, so leaving the step drops only the per-step ones.
 */
package com.cysavio.facefitness.app.ui.welcome.step_skin

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState
import com.cysavio.facefitness.app.ui.welcome.common.flushSettingsAndGoNextState
import com.cysavio.facefitness.app.ui.welcome.common.subscribeContinueRequest
import com.cysavio.facefitness.app.ui.welcome.common.subscribeFirstEnterState
import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOption
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.sets.SettingsRepository

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class SkinStepWelcomePresenter(
        private val settingsRepo: SettingsRepository,
        private val interactor: WelcomeInteractor,
        private val schedulers: SchedulersHolder
) : MvpPresenter<SkinStepWelcomeScreen>() {

    /**
     * Lives for the whole attachment: the state subscription, the option load and the save flush.
     */
    private val disposable = CompositeDisposable()

    /**
     * Holds only the continue subscription while this step is current.
     */
    private val stepDisposable = CompositeDisposable()

    private
    var amICurrent = false

    private
    var options: List<SkinTypeOption>? = null

    private
    /**
     * -1 means no choice yet. It is not reset on detach, so a reattached view gets its selection
     * back.
     */
    var selectedIndex = -1


    override fun attachView(view: SkinStepWelcomeScreen) {
        super.attachView(view)
        // Continue starts disabled on every attach and is enabled again only once a valid
        // selection exists.
        interactor.setContinueEnabled(false)
        subscribeState()
    }

    override fun detachView(view: SkinStepWelcomeScreen) {
        disposable.clear()
        stepDisposable.clear()
        super.detachView(view)
    }

    fun onOptionSelectedSkin(index: Int) {
        // Repeat taps on the current choice, indices outside the loaded list, and any tap before
        // options load are all ignored.
        if (index != selectedIndex) {
            options?.let { options ->
                if (index in options.indices) {
                    selectOption(index)
                }
            }
        }
    }

    private
    fun subscribeState() {
        // Reset so that the first STEP_SKIN emission after attach shows the options, even if the
        // step was current before detach.
        amICurrent = false
        disposable += subscribeFirstEnterState(interactor, schedulers) { state ->
            val isMyTime = state == FirstEnterState.STEP_SKIN
            when {
                !amICurrent && isMyTime -> {
                    showOptions()
                    subscribeContinueRequest()
                }
                // Leaving the step drops the continue subscription only. This state subscription
                // stays, so returning to the step hooks up continue again.
                amICurrent && !isMyTime ->
                        stepDisposable.clear()
            }
            amICurrent = isMyTime
        }
    }

    private
    fun subscribeContinueRequest() {
        stepDisposable += subscribeContinueRequest(interactor, schedulers) {
            if (amICurrent) {
                saveAndProceed()
            }
        }
    }

    private
    fun saveAndProceed() {
        // Guards against missing options or no selection; for example, selectedIndex -1 with 3
        // options fails the 0..<3 check and returns.
        if (options?.size?.let { len -> selectedIndex in 0..< len } != true) {
            return
        }
        settingsRepo.skinType = options!![selectedIndex].type
        disposable += flushSettingsAndGoNextState(settingsRepo, interactor, schedulers)
    }

    private
    fun showOptions() {
        options?.let { options ->
            applyOptions(options)
            return
        }
        // SkinTypeOption.getAll runs inside a Single tracked by disposable, so detaching before it
        // finishes disposes it.
        disposable += Single
                .fromCallable { SkinTypeOption.getAll() }
                .ioAndThenUi(schedulers) { skinTypes ->
                    applyOptions(skinTypes)
                }
                .subscribe()
    }

    private
    fun applyOptions(options: List<SkinTypeOption>) {
        this.options = options
        viewState.suggestOptions(options)
        when {
            // A selection kept from earlier is sent again for the new list, and continue is
            // enabled once more.
            selectedIndex in options.indices -> {
                viewState.selectOption(selectedIndex)
                interactor.setContinueEnabled(true)
            }
        }
    }

    private
    fun selectOption(position: Int) {
        selectedIndex = position
        viewState.selectOption(position)
        viewState.vibrate()
        interactor.setContinueEnabled(true)
    }
}
