/*
 * Presenter behind the exercise detail sheet, which the base class starts and stops as navigation
 * enters or leaves the exercise screen. start() subscribes on the UI scheduler to the current
 * exercise model and the voice state, refreshes the settings, and registers an ad callback while
 * the exercise screen is shown. The model decides whether the sheet appears and what it shows, and
 * the voice state decides whether the description is read aloud. stop() or a move to the
 * background frees everything through releaseResources().
 */
package com.cysavio.facefitness.app.ui.ex.detail

import com.cysavio.facefitness.app.interact.ex.ExerciseModel
import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor
import com.cysavio.facefitness.app.interact.ex.ExerciseVoiceInteractor
import com.cysavio.facefitness.app.ui.ex.common.ExerciseAbstractPresenter
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ads.AdvertisementRepository
import com.cysavio.facefitness.domain.ads.AdvertisementType
import com.cysavio.facefitness.domain.ex.set.ExerciseSettings
import com.cysavio.facefitness.domain.ex.voice.ExerciseVoiceState
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.remote.res.config.UiConfigRepository

import io.reactivex.Completable

import moxy.InjectViewState

@InjectViewState
class ExerciseDetailPresenter(
        private val settingsRepo: SettingsRepository,
        private val settingsListenerId: Int,
        navRepo: NavigationRepository,
        private val adsRepo: AdvertisementRepository,
        private val stateInteractor: ExerciseStateInteractor,
        private val voiceInteractor: ExerciseVoiceInteractor,
        schedulers: SchedulersHolder,
        private val configRepo: UiConfigRepository
) : ExerciseAbstractPresenter<ExerciseDetailUI>(navRepo, schedulers) {

    private var adsCallback: ((AdvertisementType) -> Unit)? = null

    private var lastModel: ExerciseModel? = null
    /**
     * Set by stop(); tells a later stop() or background call that resources are already released.
     */
    private var stopCalled = false
    /**
     * Remembers the last voice state, so only a change into SPEAKING triggers reading.
     */
    private var lastVoiceState = ExerciseVoiceState.IDLE

    override fun start() {
        stopCalled = false
        viewState.hide()
        refreshSettings()
        subscribeModel()
        subscribeVoiceState()
        // Runs last: the base class has already recorded the exercise screen as the last
        // destination, so the action runs at once and registers the ad callback.
        subscribeDestination()
    }

    override fun stop() {
        if(!stopCalled) {
            releaseResources()
        }
        stopCalled = true
    }

    fun onAppPotentiallyWentToBackground() {
        if(!stopCalled) {
            viewState.stopReading()
            voiceInteractor.notifyApplicationInBackground()
            releaseResources()
        }
        // Cleared in either case, so the next stop() releases again.
        stopCalled = false
    }

    fun onExerciseStartRequested() {
        viewState.hide()
        voiceInteractor.notifyDetailDismissed()
        stateInteractor.handleCloseDetailRequest()
    }

    fun onCloseRequested() = onExerciseStartRequested()

    fun onAutoShowSettingChanged(autoshow: Boolean) {
        settingsRepo.showExerciseDetail = autoshow
    }

    fun onSpeechCompleted() {
        voiceInteractor.notifySpeechCompleted()
    }


    private fun refreshSettings() {
        val listener = object : SettingsRepository.ExerciseSettingsChangeListener {
            override fun onRefreshed(sets: ExerciseSettings) {
                onShowDetailSet(sets.showDetail)
            }

            override fun onShowDetailSet(show: Boolean) {
                viewState.updateShowDetailSetting(show)
            }
        }

        settingsRepo.setListener(settingsListenerId, listener)

        // Runs the refresh on the io scheduler and keeps the subscription in disposable, so
        // releaseResources() cancels it.
        disposable.add(Completable
                .fromAction { settingsRepo.refreshExerciseSettings() }
                .subscribeOn(schedulers.io)
                .subscribe())
    }

    private fun subscribeModel() {
        disposable.add(stateInteractor.modelObservable
                .observeOn(schedulers.ui)
                .doOnNext {
                    showModel(it)
                    voiceInteractor.notifyDetailAvailable()
                }
                .subscribe())
    }

    private fun subscribeVoiceState() {
        disposable.add(voiceInteractor.observableState
                .observeOn(schedulers.ui)
                .doOnNext(::handleVoiceState)
                .subscribe())
    }

    private fun subscribeDestination() {
        onDestinationChange {
            if (it is Destination.ExercisesScreen) {
                registerAdsCallback()
            } else {
                removeAdsCallback()
                viewState.stopReading()
            }
        }
    }

    private fun showModel(model: ExerciseModel) {
        // True only for the first model since start or since releaseResources() cleared lastModel.
        val first = lastModel == null
        lastModel = model

        // A null current state counts as not showing, so the sheet hides.
        if(stateInteractor.currentState?.isShowingDetail == true) {
            viewState.showInformation(model)
            viewState.appear()
        }
        else {
            viewState.hide()
        }

        // Only the first model is read automatically, and only if speech is already on.
        if(first) {
            optionallyRead()
        }
    }

    private fun handleVoiceState(state: ExerciseVoiceState) {
        // Repeated SPEAKING events are ignored, and any other state stops reading at once.
        if(state == ExerciseVoiceState.SPEAKING) {
            if(lastVoiceState != ExerciseVoiceState.SPEAKING) {
                lastVoiceState = ExerciseVoiceState.SPEAKING
                optionallyRead()
            }
        }
        else {
            lastVoiceState = state
            viewState.stopReading()
        }
    }

    private fun registerAdsCallback() {
        // Reuses an existing callback, so removeAdsCallback() later removes the same object that
        // was added.
        adsCallback = adsCallback ?: { type ->
            val adEnabled = configRepo.config.adConfig.isAdEnabled
            if (adEnabled) {
                // With ads enabled, the banner shows only for the EXERCISE_DETAIL type and hides
                // for every other type.
                viewState.setAdsDisplayed(type == AdvertisementType.EXERCISE_DETAIL)
            } else if(!adEnabled) {
                viewState.setAdsDisplayed(false)
            }
        }
        adsRepo.addCallback(adsCallback!!)
    }

    private fun removeAdsCallback() {
        adsCallback?.let { adsRepo.removeCallback(it) }
        adsCallback = null
    }

    private fun optionallyRead() {
        if(lastVoiceState == ExerciseVoiceState.SPEAKING) {
            lastModel?.let {
                viewState.readInformation(it)
            }
        }
    }

    private fun releaseResources() {
        removeAdsCallback()
        viewState.stopReading()
        lastModel = null
        // Clearing disposable also ends the base class's destination subscription, so the next
        // attachView subscribes again.
        disposable.clear()
    }
}
