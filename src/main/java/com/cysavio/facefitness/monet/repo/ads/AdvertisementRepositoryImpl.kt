/*
 * Decides which ad type the app should show and pushes each change to the registered callbacks.
 * Every notify method reads the ad-enabled flag once, disposes the previous purchase subscription
 * and subscribes to the purchase stream again, so only the latest call's rule is live. Each
 * purchase emission sets state and calls publishState.
 */
package com.cysavio.facefitness.monet.repo.ads

import android.content.Context

import com.cysavio.facefitness.domain.ads.AdvertisementRepository
import com.cysavio.facefitness.domain.ads.AdvertisementType
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.remote.res.config.UiConfigRepository

import io.reactivex.disposables.Disposable

class AdvertisementRepositoryImpl(
    private val appContext: Context,
    private val payRepo: PurchasesRepository,
    private val configRepo: UiConfigRepository
    ): AdvertisementRepository {

    private var state = AdvertisementType.NONE
    /**
     * A HashSet guarded by its own monitor, so one callback instance is stored only once and the
     * set never changes during publishing.
     */
    private val callbacks: MutableSet<(AdvertisementType) -> Unit> = HashSet()

    /**
     * The single live purchase subscription. Disposing it first stops an older rule from
     * overwriting state.
     */
    private var sub: Disposable? = null

    override fun initialize() {
    }

    override fun addCallback(callback: (AdvertisementType) -> Unit) {
        synchronized(callbacks) {
            callbacks.add(callback)
            // This runs inside the lock, so a new callback gets the current state before any later
            // publish reaches it.
            callback.invoke(state)
        }
    }

    override fun removeCallback(callback: (AdvertisementType) -> Unit) {
        synchronized(callbacks) {
            callbacks.remove(callback)
        }
    }

    private fun optionallyChangeState(resolveNewState: () -> AdvertisementType) {
        val adEnabled = configRepo.config.adConfig.isAdEnabled
        sub?.dispose()
        sub = payRepo.observablePurchased()
            .doOnNext {
                state = if (it && adEnabled) AdvertisementType.NONE else resolveNewState.invoke()
                publishState()
            }
            .subscribe()
    }

    private fun publishState() {
        synchronized(callbacks) {
            callbacks.forEach { f -> f.invoke(state) }
        }
    }

    override fun notifyExercisesStarted() {
        // The flag is read once per call, so a config change afterwards is not seen by later
        // purchase emissions.
        val adEnabled = configRepo.config.adConfig.isAdEnabled
        sub?.dispose()
        sub = payRepo.observablePurchased()
            .doOnNext {
                // Example: purchased true and ads enabled gives NONE. If either is false,
                // EXERCISE_DETAIL is published.
                state = if (it && adEnabled) AdvertisementType.NONE else AdvertisementType.EXERCISE_DETAIL
                publishState()
            }
            .subscribe()
    }

    override fun notifyExercisesGivenUp() {
        val adEnabled = configRepo.config.adConfig.isAdEnabled
        sub?.dispose()
        sub = payRepo.observablePurchased()
            .doOnNext {
                state = if (it && adEnabled) AdvertisementType.NONE else AdvertisementType.DAY_GIVE_UP
                publishState()
            }
            .subscribe()
    }

    override fun notifyGiveUpAdvertisementClosed() {
        val adEnabled = configRepo.config.adConfig.isAdEnabled
        sub?.dispose()
        sub = payRepo.observablePurchased()
            .doOnNext {
                // Both branches give NONE, so every emission publishes NONE.
                state = if (it && adEnabled) AdvertisementType.NONE else AdvertisementType.NONE
                publishState()
            }
            .subscribe()
    }
}
