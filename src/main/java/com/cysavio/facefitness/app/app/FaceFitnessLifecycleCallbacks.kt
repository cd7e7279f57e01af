/*
 * Tracks which activity is current and reports the app's foreground and background moves to the
 * notifications repository through ioAndThenUi with the shared SchedulersHolder. Each report goes
 * through async, which disposes the previous subscription before starting a new one. A later
 * lifecycle event can therefore cancel an earlier report that has not finished. Starting an
 * activity also checks the navigation state and saves in storage once the gift is reached.
 */
package com.cysavio.facefitness.app.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.monet.ui.gift.GiftActivity

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

class FaceFitnessLifecycleCallbacks(appContext: Context) : Application.ActivityLifecycleCallbacks {

    companion object {
        private const val LOGTAG = "Face-App"
    }

    /**
     * Set on every start and cleared only by the matching destroy. onActivityStopped compares
     * against it by identity.
     */
    var currentActivity: Activity? = null
    /**
     * Holds the report still running. async replaces it, and the uiAction clears it when the
     * report completes.
     */
    var sub: Disposable? = null

    private val storage: FaceFitnessApplicationStorage = FaceFitnessApplicationStorage(appContext)

    private var showGiftNotif = false

    /**
     * Read from persisted storage, so it holds across app restarts.
     */
    val wasGiftReached: Boolean
        get() = storage.wasGiftReached

    override fun onActivityStarted(activity: Activity) {
        this.currentActivity = activity
        // All three steps run in one background action, in this order. If one step throws, the
        // later steps are skipped and async logs the exception.
        this.async { repo ->
            repo.notifyApplicationInForeground()
            if (activity is GiftActivity) {
                repo.notifyGiftOpened()
            }
            this.checkIfGiftReached()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Android starts the next activity before stopping the previous one, so a stop from an
        // activity other than the current one is ignored and does not report the app as backgrounded.
        if (activity !== this.currentActivity) {
            return
        }
        this.async { repo ->
            repo.notifyApplicationInBackground()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the current activity clears the reference, and not while it is being recreated.
        if (activity === this.currentActivity
                && !activity.isChangingConfigurations) {
            this.currentActivity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    private inline fun async(crossinline action: (NotificationsRepository) -> Unit) {
        this.sub?.dispose()

        val delayedCompletable = Completable.fromAction {
            // Catching here logs the exception instead of passing it on, so the Completable always
            // completes and subscribe() needs no error handler.
            try {
                action(getNotifyRepo())
            } catch (e: Exception) {
                Log.e(LOGTAG, "Using ${NotificationsRepository::class.java.simpleName} failed: ${e.javaClass.simpleName}: ${e.message}")
            }
        }

        this.sub = delayedCompletable.ioAndThenUi(getSchedulers(), uiAction = {
            sub?.dispose()
            sub = null
        }).subscribe()
    }

    internal fun getNotifyRepo(): NotificationsRepository {
        return FaceFitnessComponent.instance.notificationsRepository
    }

    // The gift counts as reached once the current destination is past Welcome, Subscriptions and None.
    fun checkIfGiftReached() {
        val reachedDestination = FaceFitnessComponent.instance.navigationRepository.currentState
        // For example, Welcome gives false and leaves storage unchanged, while any destination not
        // listed gives true.
        val reached = when (reachedDestination) {
            is Destination.Welcome -> false
            is Destination.Subscriptions -> false
            is Destination.None -> false
            else -> true
        }
        // Only true is ever written, so the flag stays set even if navigation later returns to
        // Welcome.
        if (reached) {
            this.storage.wasGiftReached = true
        }
    }

    private fun getSchedulers(): SchedulersHolder {
        return FaceFitnessComponent.instance.schedulers
    }

}
