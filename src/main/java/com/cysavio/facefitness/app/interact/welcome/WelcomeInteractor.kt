/*
 * Drives the first-run welcome flow as an index into STATES_SEQUENCE, held in a BehaviorSubject
 * that the UI observes as states. restoreState has to load the saved index first, because
 * navigation, back checks and persistState do nothing while no index exists. Forward moves depend
 * on the continue-enabled subject, and back moves only work within a fixed index range. navigateTo
 * skips some states and sets the continue button label. Continue and ordinary-enter requests are
 * relayed through PublishSubjects to observers, which decide what to do with them.
 */
package com.cysavio.facefitness.app.interact.welcome

import android.content.Context
import android.util.Log

import com.cysavio.facefitness.app.interact.welcome.model.ContinueButtonLabelOption
import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class WelcomeInteractor(
    appContext: Context,
    private val schedulers: SchedulersHolder,
) {

    companion object {
        /**
         * Back is allowed only at indexes 5 to 7, which are STEP_AGE, STEP_CATEGORIES and
         * STEP_SKIN.
         */
        private const val BACK_ALLOWED_SINCE_INDEX = 5
        private const val BACK_ALLOWED_UNTIL_INDEX = 8

        private val STATES_SEQUENCE = listOf(
            FirstEnterState.HELLO_LOGO,
            FirstEnterState.HELLO_EMPTY,
            FirstEnterState.HELLO_HELLO,
            FirstEnterState.ABOUT_APP,
            FirstEnterState.STEP_EXPERIENCE,
            FirstEnterState.STEP_AGE,
            FirstEnterState.STEP_CATEGORIES,
            FirstEnterState.STEP_SKIN,
            FirstEnterState.PLAN_CREATE,
            FirstEnterState.PLAN_READY,
            FirstEnterState.DONE
        )
    }

    private val stateStorage = FirstEnterStateStorage(appContext)
    private val subjContinueRequest = PublishSubject.create<Unit>()
    private val subjStateIndex = BehaviorSubject.create<Int>()
    private val subjOrdinaryRequest = PublishSubject.create<Unit>()
    /**
     * Seeded with true so the value is present from construction, which isContinueEnabled relies
     * on.
     */
    private val subjContinueEnabled = BehaviorSubject.create<Boolean>().apply { onNext(true) }
    private val subjContinueLabel = BehaviorSubject.create<ContinueButtonLabelOption>()
        .apply { onNext(ContinueButtonLabelOption.CONTINUE) }

    fun isContinueEnabled(): Boolean = subjContinueEnabled.value!!

    fun setContinueEnabled(enabled: Boolean) {
        // Emits only on an actual change, so observers never see repeated equal values.
        if (subjContinueEnabled.value != enabled) {
            subjContinueEnabled.onNext(enabled)
        }
    }

    fun isBackAllowed(): Boolean {
        val stateIdx = subjStateIndex.value
            ?: return false

        return (stateIdx >= BACK_ALLOWED_SINCE_INDEX && stateIdx < BACK_ALLOWED_UNTIL_INDEX)
    }

    fun navigateBack() {
        var stateIdx: Int = subjStateIndex.value
            ?: return

        if (isBackAllowed()) {
            stateIdx -= 1
            navigateTo(stateIdx)
        }
    }

    fun notifyContinueRequested() {
        // Only forwards the request; navigateForward is left to whoever observes
        // observableContinueRequest.
        if (subjContinueEnabled.value == true) {
            subjContinueRequest.onNext(Unit)
        } else {
            Log.w("Face-Welcome", "Continue requested when disabled")
        }
    }

    fun navigateForward() {
        var stateIdx = subjStateIndex.value
            ?: return

        val isContinueEnabled = subjContinueEnabled.value
            ?: return

        if (isContinueEnabled) {
            stateIdx += 1
            navigateTo(stateIdx)
        }
    }

    fun restoreState(): Disposable? {
        // Once an index exists, whether restored or navigated to, it is kept and no disposable is
        // returned.
        if (subjStateIndex.hasValue()) {
            return null
        }

        val stateLoaded = Single.fromCallable {
            // The legacy key is removed on each first restore, before the saved index is read.
            stateStorage.clearLegacyStorage()
            stateStorage.restore()
        }

        return stateLoaded.ioAndThenUi(schedulers) { index ->
            subjStateIndex.onNext(index)
        }.subscribe()
    }

    fun persistState(): Disposable {
        return Completable.fromAction {
            // Reads the index when the action runs on the io scheduler; nothing is saved if no
            // index exists yet.
            subjStateIndex.value?.let(stateStorage::save)
        }.subscribeOn(schedulers.io).subscribe()
    }

    fun requestOrdinaryEnter() {
        subjOrdinaryRequest.onNext(Unit)
    }

    fun observableContinueEnabled(): Observable<Boolean> = subjContinueEnabled

    fun observableContinueRequest(): Observable<Unit> {
        return subjContinueRequest
    }

    fun observableState(): Observable<FirstEnterState> {
        return subjStateIndex.map { index -> STATES_SEQUENCE[index] }
    }

    fun observableOrdinaryEnterRequest(): Observable<Unit> = subjOrdinaryRequest

    fun observableContinueButtonLabel(): Observable<ContinueButtonLabelOption> = subjContinueLabel

    private fun navigateTo(stateIndex: Int) {
        var index = stateIndex

        // Some intermediate states are skipped when navigating
        if (index == 2 || index == 3) {
            index = 4
        }

        if (index == 8) {
            index = 9
        }

        // Moves past either end are dropped; for example, moving forward from DONE (10) gives 11,
        // and the index stays unchanged.
        if (index < 0 || index >= STATES_SEQUENCE.size) return

        subjStateIndex.onNext(index)
        // The label is GET_PLAN only on PLAN_READY and CONTINUE everywhere else.
        setContinueLabel(
            if (STATES_SEQUENCE[index] == FirstEnterState.PLAN_READY) {
                ContinueButtonLabelOption.GET_PLAN
            } else {
                ContinueButtonLabelOption.CONTINUE
            }
        )
    }

    private fun setContinueLabel(desiredLabel: ContinueButtonLabelOption) {
        if (subjContinueLabel.value != desiredLabel) {
            subjContinueLabel.onNext(desiredLabel)
        }
    }
}
