/*
 * Runs the subscription screens as a small state machine held in a BehaviorSubject that starts at
 * NONE. notifyScreensEntered moves NONE to MILK_WOMAN, navigateForward moves MILK_WOMAN to
 * CHOCOLATE_WOMAN, navigateBack steps one screen the other way, and exit ends at AUTOCLOSED or
 * NONE. While isBackEnabled is false, leaving MILK_WOMAN by navigateBack and calling exit do
 * nothing.
 */
package com.cysavio.facefitness.monet.interact.sub

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SubscriptionsInteractor {

    /**
     * A BehaviorSubject replays its latest value, so each new subscriber gets the current
     * destination at once.
     */
    private val subjDest: BehaviorSubject<SubscriptionsDestination> = BehaviorSubject.create<SubscriptionsDestination>().apply { onNext(SubscriptionsDestination.NONE) }

    var isBackEnabled: Boolean = true

    val observableDestination: Observable<SubscriptionsDestination>
        get() = subjDest

    fun notifyScreensEntered() {
        if (subjDest.value == SubscriptionsDestination.NONE) {
            subjDest.onNext(SubscriptionsDestination.MILK_WOMAN)
        }
    }

    fun navigateBack() {
        when (subjDest.value) {
            SubscriptionsDestination.MILK_WOMAN -> {
                if (isBackEnabled) {
                    subjDest.onNext(SubscriptionsDestination.NONE)
                }
            }
            SubscriptionsDestination.CHOCOLATE_WOMAN -> {
                subjDest.onNext(SubscriptionsDestination.MILK_WOMAN)
            }
            else -> {}
        }
    }

    fun navigateForward() {
        if (subjDest.value == SubscriptionsDestination.MILK_WOMAN) {
            isBackEnabled = true
            subjDest.onNext(SubscriptionsDestination.CHOCOLATE_WOMAN)
        }
    }

    fun exit(userSubscribed: Boolean) {
        if (isBackEnabled) {
            subjDest.onNext(if (userSubscribed) SubscriptionsDestination.AUTOCLOSED else SubscriptionsDestination.NONE)
        }
    }
}
