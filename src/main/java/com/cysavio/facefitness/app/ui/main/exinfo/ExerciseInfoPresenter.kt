/*
 * Decides when the exercise info sheet is shown and what it shows, from the navigation destination
 * and exercise settings. onStart replays the last shown state, registers a settings listener and
 * refreshes settings on the io scheduler, then follows destination changes. A day-detail
 * destination that names both an exercise id and number starts an exercise subscription that
 * builds ExerciseInfo on io and shows it on the ui scheduler. Any other destination hides the
 * sheet. onStop starts one settings flush and clears every subscription, so onStart must run again
 * to resume.
 */
package com.cysavio.facefitness.app.ui.main.exinfo

import android.content.Context
import com.cysavio.facefitness.app.interact.common.ExerciseCommonModel
import com.cysavio.facefitness.app.ui.main.common.subscribeDestination
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ex.set.ExerciseSettings
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.db.entity.ExerciseEntity
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ExerciseInfoPresenter(private val appContext: Context,
                            private val repo: ExercisesRepository,
                            private val settingsRepo: SettingsRepository,
                            private val settingsListenerId: Int,
                            private val navRepo: NavigationRepository,
                            private val schedulers: SchedulersHolder
) : MvpPresenter<ExerciseInfoUI>() {

    /**
     * Cleared, not disposed, in onStop, so the next onStart can add to it again.
     */
    private val disposable = CompositeDisposable()
    private var settingVoice: Boolean = false
    /**
     * Last info sent to the view; compared by exercise id to decide on speech and replayed by
     * onStart.
     */
    private var lastInfo: ExerciseInfo? = null
    private var isShown = false
    /**
     * Non-null only while a flush is in flight; the flush's completion resets it.
     */
    private var subFlushSettings: Disposable? = null
    private var subExerciseInfo: Disposable? = null

    /**
     * The view is brought back to the remembered state first, before settings and destination
     * updates can arrive.
     */
    fun onStart() {
        showOrHide(lastInfo)
        refreshSettings()
        subscribeDestination()
    }

    fun onStop() {
        flushSettingsAndDispose()
    }

    fun onHideRequested() {
        navRepo.hideExerciseInfo()
    }

    fun onShowDetailChanged(showDetail: Boolean) {
        settingsRepo.showExerciseDetail = showDetail
    }

    private fun refreshSettings() {
        val o = object : SettingsRepository.ExerciseSettingsChangeListener {
            override fun onRefreshed(sets: ExerciseSettings) {
                onVoiceSet(sets.voice)
                onShowDetailSet(sets.showDetail)
            }

            override fun onVoiceSet(voice: Boolean) {
                this@ExerciseInfoPresenter.settingVoice = voice
            }

            override fun onShowDetailSet(show: Boolean) {
                viewState.updateShowDetailSetting(show)
            }

        }
        settingsRepo.setListener(settingsListenerId, o)

        // The repository reports the refreshed values through the listener registered above; this
        // subscription is cleared in onStop.
        Completable.fromAction { settingsRepo.refreshExerciseSettings() }
                .subscribeOn(schedulers.io)
                .subscribe()
                .run(disposable::add)
    }

    private fun subscribeDestination() {
        subscribeDestination(navRepo, schedulers) { dest ->
            if (dest is Destination.DayDetail) {
                val infoExerciseId = dest.infoExerciseId
                val infoExerciseNumber = dest.infoExerciseNumber
                if (infoExerciseId != null && infoExerciseNumber != null) {
                    subscribeExerciseInfo(dest.programId,
                            dest.dayNumber,
                            infoExerciseId,
                            infoExerciseNumber)
                } else {
                    hide()
                }
            } else {
                hide()
            }
        }.also { disposable.add(it) }
    }

    private fun subscribeExerciseInfo(programId: Int,
                                      dayNumber: Short,
                                      exerciseID: Int,
                                      exerciseNumber: Short) {
        // Removing from a CompositeDisposable also disposes it, so only one exercise is observed
        // at a time.
        subExerciseInfo?.let { disposable.remove(it) }
        subExerciseInfo = repo.observableExercise(exerciseID)
                .map {
                    // Runs on the io scheduler, as does each repository lookup in this map.
                    val exCount = repo.exerciseCount(programId, dayNumber)
                    ExerciseInfo(it.exercise.localID,
                            exerciseNumber,
                            exCount,
                            repo.title(it.exercise),
                            repo.description(it.exercise),
                            repo.introLayers(it),
                            getRepeatsOrTimeString(it.exercise)
                    )
                }
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.ui)
                .doOnNext {
                    // isShown must be true before showOrHide, or showOrHide would take the hide
                    // branch.
                    isShown = true
                    showOrHide(it)
                }
                .subscribe()
                .also { disposable.add(it) }
    }

    private fun flushSettingsAndDispose() {
        // If a flush from an earlier stop is still running, no second one starts; its completion
        // disposes it and clears the field on the ui scheduler.
        subFlushSettings = subFlushSettings ?: Completable.fromAction {
            settingsRepo.flushExerciseSettings()
        }
                .ioAndThenUi(schedulers) {
                    subFlushSettings?.dispose()
                    subFlushSettings = null
                }
                .subscribe()
        disposable.clear()
    }

    private fun getRepeatsOrTimeString(exercise: ExerciseEntity): String {
        return ExerciseCommonModel.timeOrRepeatsString(
                appContext,
                exercise.approachTime,
                exercise.repeats,
                exercise.approaches)
    }


    /**
     * Stops observing the exercise in every case, but tells the view to hide only if the sheet was
     * shown, so repeated non-detail destinations send one hide.
     */
    private fun hide() {
        subExerciseInfo?.let { disposable.remove(it) }
        subExerciseInfo = null
        if (isShown) {
            isShown = false
            showOrHide(lastInfo)
        }
    }

    /**
     * Example with voice on: lastInfo has id 5 and new info has id 7, so voice is true. If id 5 is
     * emitted again, or onStart replays lastInfo, the ids match and nothing is spoken. When not
     * shown, lastInfo is cleared so the next shown exercise counts as new.
     */
    private fun showOrHide(info: ExerciseInfo?) {
        if (isShown) {
            // Speak the description only when a different exercise is shown
            var voice = false
            if (settingVoice) {
                voice = info?.exerciseId != lastInfo?.exerciseId
            }
            if(info != null){
                viewState.showInfo(info, voice)
            }
            lastInfo = info
        } else {
            lastInfo = null
            viewState.hide()
        }
    }

}
