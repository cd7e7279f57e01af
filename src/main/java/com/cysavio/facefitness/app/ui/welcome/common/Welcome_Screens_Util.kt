/*
 * Helpers that bind a welcome screen to the WelcomeInteractor. Each of the four subscribe
 * functions takes one interactor stream, moves delivery to schedulers.ui and forwards every item
 * to the given callback. The fifth flushes settings and then moves the onboarding forward. Each
 * returns the subscription's Disposable, which the caller must keep and dispose to stop further
 * callbacks.
 */
package com.cysavio.facefitness.app.ui.welcome.common

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.app.interact.welcome.model.ContinueButtonLabelOption
import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.sets.SettingsRepository

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * The callback runs in doOnNext, so subscribe() needs no consumer. observeOn places every call on
 * the UI scheduler.
 */
fun subscribeFirstEnterState(
    interactor: WelcomeInteractor,
    schedulers: SchedulersHolder,
    applyState: (FirstEnterState) -> Unit
): Disposable = interactor.observableState()
    .observeOn(schedulers.ui)
    .doOnNext(applyState)
    .subscribe()


/**
 * Each emitted item is ignored; only the fact of a request reaches onContinueRequest.
 */
fun subscribeContinueRequest(
    interactor: WelcomeInteractor,
    schedulers: SchedulersHolder,
    onContinueRequest: () -> Unit
): Disposable = interactor.observableContinueRequest()
    .observeOn(schedulers.ui)
    .doOnNext { onContinueRequest() }
    .subscribe()


fun subscribeContinueEnabled(
    interactor: WelcomeInteractor,
    schedulers: SchedulersHolder,
    onContinueEnabledChanged: (Boolean) -> Unit
): Disposable = interactor.observableContinueEnabled()
    .observeOn(schedulers.ui)
    .doOnNext(onContinueEnabledChanged)
    .subscribe()


fun subscribeContinueButtonLabel(
    interactor: WelcomeInteractor,
    schedulers: SchedulersHolder,
    onLabelChanged: (ContinueButtonLabelOption) -> Unit
): Disposable = interactor.observableContinueButtonLabel()
    .observeOn(schedulers.ui)
    .doOnNext(onLabelChanged)
    .subscribe()


/**
 * navigateForward is handed to ioAndThenUi together with the schedulers and runs only after
 * settingsRepo.flush() completes. If the flush throws, the Completable errors and navigation does
 * not happen.
 */
fun flushSettingsAndGoNextState(
    settingsRepo: SettingsRepository,
    interactor: WelcomeInteractor,
    schedulers: SchedulersHolder
): Disposable = Completable.fromAction { settingsRepo.flush() }
    .ioAndThenUi(schedulers) { interactor.navigateForward() }
    .subscribe()
