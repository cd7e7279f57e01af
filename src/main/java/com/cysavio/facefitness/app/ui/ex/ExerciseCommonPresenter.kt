/*
 * Drives the exercise screen from the navigation stream. Each destination decides whether the
 * content shows, whether a program day starts and where the user goes next. Starting a day runs
 * the exercise interactor and restores the saved video position. It then polls the view for that
 * position and waits for day completion. saveState writes the video position and last destination
 * before the next screen is shown. Every subscription joins one CompositeDisposable, which is
 * cleared on detach.
 */
package com.cysavio.facefitness.app.ui.ex

import android.content.Context
import android.graphics.Point
import android.util.Log

import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor
import com.cysavio.facefitness.app.interact.ex.ExerciseVoiceInteractor
import com.cysavio.facefitness.app.ui.common.nav.DestinationStorage
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ads.AdvertisementRepository
import com.cysavio.facefitness.domain.ads.AdvertisementType
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.monet.interact.rate.RatingStorage

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ExerciseCommonPresenter(
    appContext: Context,
    private val navRepo: NavigationRepository,
    private val adsRepo: AdvertisementRepository,
    private val exInteractor: ExerciseStateInteractor,
    private val voiceInteractor: ExerciseVoiceInteractor,
    private val ratingStorage: RatingStorage,
    private val destStorage: DestinationStorage,
    private val schedulers: SchedulersHolder
) : MvpPresenter<ExerciseScreen>() {

    private val storage = ExerciseCommonStorage(appContext)
    /**
     * Holds every subscription the presenter starts; detachView clears it, so each attach starts
     * from none.
     */
    private val disposable = CompositeDisposable()

    /**
     * Previous destination, used to tell entering the exercises from leaving them; it starts as
     * None, so the first exercises emission counts as an entry.
     */
    private var lastDest: Destination = Destination.None
    /**
     * Built once and kept after removal, so later registrations pass the same lambda instance.
     */
    private var adsCallback: ((AdvertisementType) -> Unit)? = null
    /**
     * Set by the first exit request and cleared on attach or by the ad callback; it gates the
     * give-up notice and the navigate-back on NONE.
     */
    private var flagGaveUp: Boolean = false

    private var xVideo: Int = 0
    private var yVideo: Int = 0

    /**
     * Clearing the flag first keeps an exit from an earlier attach from causing a navigate-back
     * now.
     */
    override fun attachView(view: ExerciseScreen) {
        super.attachView(view)
        flagGaveUp = false
        subscribeDestination()
    }

    override fun detachView(view: ExerciseScreen) {
        // Teardown runs at once, so a view that attaches again before the save ends keeps its new
        // subscriptions. The save joins disposable after the clear, so the clear cannot cancel it.
        disposable.clear()
        // The field is not nulled, so the next day start registers this same instance again.
        adsCallback?.let { adsRepo.removeCallback(it) }
        exInteractor.dispose()
        saveState {}
        viewState.setContentVisible(false)
        super.detachView(view)
    }

    fun onBackRequested() {
        navRepo.navigateBack()
    }

    /**
     * Repeated exit requests notify the ads repository only once until the flag is reset.
     */
    fun onExitRequested() {
        if (!flagGaveUp) {
            flagGaveUp = true
            adsRepo.notifyExercisesGivenUp()
        }
    }

    fun submitVideoLocation(x: Int, y: Int) {
        xVideo = x
        yVideo = y
    }

    /**
     * For example, main tabs to an exercises screen starts a fresh session, while exercises to
     * DayCompleted saves and then congratulates. Leaving exercises for any other screen saves
     * before returning to the tabs; arriving there from elsewhere hides the content and returns at
     * once, with no save.
     */
    private fun subscribeDestination() {
        navRepo.observableState.observeOn(schedulers.ui)
            .doOnNext { dest ->
                val onExercise = dest is Destination.ExercisesScreen
                // The give-up advertisement keeps the content visible but takes neither the
                // exercise branch nor the leave branch.
                viewState.setContentVisible(onExercise || dest is Destination.GiveUpAdvertisement)
                if (onExercise) {
                    // Entering the exercises from another screen starts a fresh session
                    if (lastDest !is Destination.ExercisesScreen) {
                        exInteractor.forgetExercises()
                        adsRepo.notifyExercisesStarted()
                    }
                    dest as Destination.ExercisesScreen
                    // Runs on every exercises emission, not only on entry, so a repeated emission
                    // starts the day and registers the ad callback again.
                    startProgramDay(dest.programId, dest.dayNumber)
                    observeAdvertisementState()
                } else if (dest !is Destination.GiveUpAdvertisement) {
                    when (dest) {
                        is Destination.RatingScreen -> {
                            voiceInteractor.notifyDayCompleted()
                            saveState { viewState.suggestRate() }
                        }
                        is Destination.DayCompleted -> {
                            voiceInteractor.notifyDayCompleted()
                            saveState { viewState.congratulate() }
                        }
                        is Destination.Welcome -> {
                            Log.w(LOGTAG, "Unexpected destination Welcome while showing Exercises screen")
                            restoreDestination(dest)
                        }
                        else -> {
                            if (lastDest is Destination.ExercisesScreen) {
                                voiceInteractor.notifyDayCompleted()
                                saveState { viewState.returnToMainTabs() }
                            } else {
                                viewState.apply {
                                    setContentVisible(false)
                                    returnToMainTabs()
                                }
                            }
                        }
                    }
                }
                // Assigned after the branches so that the checks above compare against the
                // previous destination.
                lastDest = dest
            }
            .subscribe()
            .apply { disposable.add(this) }
    }

    private fun observeAdvertisementState() {
        // NONE after a give-up goes back, and DAY_GIVE_UP gives up the day; both clear the flag
        // first, and other types do nothing.
        adsCallback = adsCallback ?: { type -> when {
            type == AdvertisementType.NONE && flagGaveUp -> {
                flagGaveUp = false
                navRepo.navigateBack()
            }
            type == AdvertisementType.DAY_GIVE_UP -> {
                flagGaveUp = false
                navRepo.giveUpDay()
            }
        } }
        adsRepo.addCallback(adsCallback!!)
    }

    /**
     * The interactor is started before the location and completion subscriptions are made.
     */
    private fun startProgramDay(programId: Int, dayNumber: Short) {
        exInteractor.start(programId, dayNumber)
        subscribeVideoLocation()
        subscribeCompleted()
    }

    // Falls back to the stored destination; anything but the exercises screen leads to the main tabs
    private fun restoreDestination(destination: Destination) { Single
        .fromCallable { destStorage.getDestination(destination) }
        .ioAndThenUi(schedulers) { dest -> when ( dest ) {
            is Destination.ExercisesScreen -> navRepo.forceDestination(dest)
            else -> viewState.returnToMainTabs()
        } }
        .subscribe()
        .apply { disposable.add(this) }
    }

    /**
     * With no saved location, the Maybe completes empty and doOnEvent passes a null point.
     */
    private fun subscribeVideoLocation() { Maybe
        .fromCallable { storage.getVideoLocation() }
        .subscribeOn(schedulers.io)
        .observeOn(schedulers.ui)
        .doOnEvent { point, _ -> onPointMaybeAvailable(point) }
        .subscribe()
        .apply { disposable.add(this) }
    }

    /**
     * Each completed day reads the rating count on the io scheduler, then calls completeDay with
     * the result on the ui scheduler.
     */
    private fun subscribeCompleted() { exInteractor
        .dayCompletedObservable
        .observeOn(schedulers.io)
        .map { shouldAskRating() }
        .observeOn(schedulers.ui)
        .doOnNext { askRating -> navRepo.completeDay(askRating) }
        .subscribe()
        .apply { disposable.add(this) }
    }

    // Periodically asks the view to report the current video position
    private fun trackVideoLocation() { Observable
        .interval(512L, TimeUnit.MILLISECONDS)
        .subscribeOn(schedulers.cpu)
        .observeOn(schedulers.ui)
        .doOnNext { viewState.checkVideoLocation() }
        .subscribe()
        .apply { disposable.add(this) }
    }

    /**
     * Both values are written in one action, and onComplete is handed to ioAndThenUi in the same
     * chain after the writes.
     */
    private fun saveState(onComplete: () -> Unit) {
        Completable
            .fromAction {
                storage.saveVideoLocation(xVideo, yVideo)
                destStorage.saveDestination(lastDest)
            }
            .ioAndThenUi(schedulers, onComplete)
            .subscribe()
            .apply { disposable.add(this) }
    }

    /**
     * Both branches start polling afterwards, so a missing saved point still leads to tracking.
     */
    private fun onPointMaybeAvailable(point: Point?) = when { point == null ->
        viewState.locateVideo()
        else -> viewState.locateVideo(point.x, point.y)
    }.also { trackVideoLocation() }

    /**
     * Reloads the rating storage before reading; a remaining count of 0 gives false, so
     * completeDay gets no rating request.
     */
    private fun shouldAskRating(): Boolean {
        ratingStorage.restore()
        return ratingStorage.getRemainCount() > 0
    }

    companion object {
        private const val LOGTAG = "Face-Nav"
    }
}
