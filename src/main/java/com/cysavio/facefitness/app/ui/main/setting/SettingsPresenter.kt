/*
 * Drives the settings screen by pushing settings, purchase status and plan availability to
 * SettingsScreen and turning taps into view or navigation actions. onStart registers a settings
 * listener and opens subscriptions that fill the settings and isPurchased fields.
 * optionallyShowSettings renders whatever has arrived and ends loading only once both fields are
 * known. onStop removes the listener, clears the subscriptions and then flushes the settings
 * repository on the io scheduler. actionsEnabled is a one-shot guard that withActionsEnabled
 * closes and clearDoubleActionRequestGuard reopens, onStart included.
 */
package com.cysavio.facefitness.app.ui.main.setting

import android.content.Context

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.domain.entity.SkinType
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.common.set.Settings
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class SettingsPresenter(
    private val appContext: Context,
    private val settingsRepo: SettingsRepository,
    private val payRepo: PurchasesRepository,
    private val notifyRepo: NotificationsRepository,
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder,
    private val settingsListenerID: Int
) : MvpPresenter<SettingsScreen>() {

    /**
     * Holds the subscriptions made by onStart and async; onStop clears it.
     */
    private val disposable = CompositeDisposable()
    /**
     * Null until observablePurchased first emits. Neither this nor settings is reset in onStop, so
     * after a restart the earlier values still count towards ending loading.
     */
    private var isPurchased: Boolean? = null
    private var settings: Settings? = null
    private var isPlanSuggested = false
    /**
     * Only withActionsEnabled sets it false; onContactUsRequested and optionallySuggestTrial check
     * it without closing it.
     */
    private var actionsEnabled = true

    fun onStart() {
        // Reopens the guard so that actions closed during the previous visit work again.
        clearDoubleActionRequestGuard()

        viewState.hideSettings()
        viewState.setLoading(true)
        // The listener is registered under settingsListenerID, the same key that stopListenChanges
        // removes.
        listenChanges()
        subscribeSettings()
        setPlanSuggested()
    }

    fun onStop() {
        stopListenChanges()
        // Cleared at once, so a quick restart keeps the subscriptions that onStart adds. The
        // flush joins disposable afterwards and runs on the io scheduler, so onStop does not block
        // the ui thread.
        disposable.clear()
        async {
            settingsRepo.flush()
        }
    }

    fun onSetAgeRequested() {
        withActionsEnabled {
            viewState.showAgeSetDialog()
        }
    }

    fun onSetSkinTypeRequested() {
        // No guard here, so each tap opens the skin type screen again.
        viewState.openSettingsSkinType()
    }

    fun onPremiumRequested() {
        optionallySuggestTrial()
    }

    fun onRateRequested() {
        viewState.openMarket()
    }

    fun onContactUsRequested() {
        if (actionsEnabled) {
            val mail = appContext.getString(R.string.cysavio_mail)
            viewState.openMail(mail)
        }
    }

    fun onPlanRequested() {
        withActionsEnabled {
            navRepo.suggestChangePlan()
        }
    }

    fun clearDoubleActionRequestGuard() {
        actionsEnabled = true
    }

    private fun subscribeSettings() {
        viewState.setLoading(true)

        // The local name shadows the field; this.disposable below is the composite. Each purchase
        // emission first calls settingsRepo.refresh() on the io scheduler, then stores the flag on
        // the ui scheduler.
        val disposable = payRepo.observablePurchased()
            .doOnNext { settingsRepo.refresh() }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .doOnNext {
                isPurchased = it
                optionallyShowSettings()
            }
            .subscribe()

        this.disposable.add(disposable)
    }

    private fun setPlanSuggested() {
        val single = Single.fromCallable { notifyRepo.canChangePlanSchedule }
        val disposable = single.ioAndThenUi(schedulers) { suggest ->
            isPlanSuggested = suggest
            viewState.setPlanSuggested(suggest)
        }.subscribe()
        this.disposable.add(disposable)
    }


    private fun optionallySuggestTrial() {
        // A null isPurchased (status not yet known) suggests nothing, just as true does.
        if (actionsEnabled && isPurchased == false) {
            navRepo.suggestPremium()
        }
    }

    private fun optionallyShowSettings() {
        settings?.let { viewState.showSettings(it) }
        // Premium is suggested only to non-buyers: isPurchased true gives
        // setPremiumSuggested(false).
        isPurchased?.let { viewState.setPremiumSuggested(it.not()) }

        // Example: purchase emits true before any settings, so premium is not suggested and
        // loading stays on. When onCacheRefreshed then sets settings, the second pass shows them
        // and calls setLoading(false).
        if (settings != null && isPurchased != null) {
            viewState.setLoading(false)
        }
    }

    private fun listenChanges() {
        settingsRepo.setListener(settingsListenerID, object : SettingsRepository.ChangeListener {

            override fun onCacheRefreshed(sets: Settings) {
                settings = sets
                optionallyShowSettings()
            }

            override fun onAgeChanged(newAge: Byte) {
                viewState.updateAge(newAge)
            }

            override fun onSkinTypeChanged(newType: SkinType) {
                viewState.updateSkinType(newType)
            }
        })
    }

    private fun stopListenChanges() {
        settingsRepo.removeListener(settingsListenerID)
    }

    /**
     * Runs action on the io scheduler. Its disposable goes into the composite, so a later clear of
     * it, such as the next onStop, disposes the work if it is still running.
     */
    private fun async(action: () -> Unit) {
        Completable
            .fromAction { action() }
            .subscribeOn(schedulers.io)
            .subscribe()
            .addTo(disposable)
    }

    /**
     * Runs action only on the first request after the guard opens. A second tap, such as a double
     * tap on the age row, is dropped until clearDoubleActionRequestGuard runs.
     */
    private fun withActionsEnabled(action: () -> Unit) {
        if (actionsEnabled) {
            actionsEnabled = false
            action()
        }
    }

    private fun Disposable.addTo(composite: CompositeDisposable) {
        composite.add(this)
    }
}
