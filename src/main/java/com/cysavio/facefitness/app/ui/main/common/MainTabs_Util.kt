/*
 * Turns the navigation repository's destination stream into callbacks on the UI scheduler. It
 * returns the subscription so the caller can dispose of it, and `@CheckResult` flags callers that
 * drop it.
 */
package com.cysavio.facefitness.app.ui.main.common

import androidx.annotation.CheckResult

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository

import io.reactivex.disposables.Disposable

/**
 * Subscribe to destination changes coming from the navigation repository
 */
@CheckResult
fun subscribeDestination(
        repo: NavigationRepository,
        schedulers: SchedulersHolder,
        onDestinationChanged: (Destination) -> Unit
): Disposable {
    // `observeOn` comes before `doOnNext`, so `onDestinationChanged` always runs on
    // `schedulers.ui`.
    return repo.observableState
            .observeOn(schedulers.ui)
            .doOnNext(onDestinationChanged)
            .subscribe()
}
