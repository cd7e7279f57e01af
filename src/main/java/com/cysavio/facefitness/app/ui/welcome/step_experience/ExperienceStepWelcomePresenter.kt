/*
 * Runs the experience welcome step. It waits until the first-enter flow reaches STEP_EXPERIENCE,
 * then shows the options and listens for continue requests. Choosing an option stores its index,
 * marks it in the view, vibrates and enables Continue. A continue request then writes that
 * option's experience to the settings and flushes them to move on. Subscriptions that live only
 * while the step is current go into stepDisposable, which is cleared when the step is left. All
 * others go into disposable, and detaching clears both.
 */
package com.cysavio.facefitness.app.ui.welcome.step_experience

import android.content.Context
import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState
import com.cysavio.facefitness.app.ui.welcome.common.flushSettingsAndGoNextState
import com.cysavio.facefitness.app.ui.welcome.common.subscribeContinueRequest
import com.cysavio.facefitness.app.ui.welcome.common.subscribeFirstEnterState
import com.cysavio.facefitness.app.ui.welcome.step_experience.option.FEExperienceOption
import com.cysavio.facefitness.app.ui.welcome.step_experience.option.FEExperienceOptionsFactory
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.sets.SettingsRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ExperienceStepWelcomePresenter(
    appContext: Context,
    private val settingsRepo: SettingsRepository,
    private val interactor: WelcomeInteractor,
    private val schedulers: SchedulersHolder
) : MvpPresenter<ExperienceStepWelcomeScreen>() {

    /**
     * True while the last observed state was STEP_EXPERIENCE. Only the change from false to true
     * shows the options and subscribes to continue requests.
     */
    private var amICurrent = false

    private val disposable = CompositeDisposable()

    private val stepDisposable = CompositeDisposable()

    private val optionsFactory = FEExperienceOptionsFactory(appContext)

    private var options: List<FEExperienceOption>? = null

    /**
     * The locale the cached options were built for. A change forces them to be rebuilt.
     */
    private var lastLocale = Locale.getDefault()

    private var selectedIndex = -1

    override fun attachView(view: ExperienceStepWelcomeScreen) {
        super.attachView(view)

        // Continue stays off until a valid option is selected or restored in applyOptions.
        interactor.setContinueEnabled(false)

        subscribeState()
    }

    override fun detachView(view: ExperienceStepWelcomeScreen) {
        disposable.clear()
        stepDisposable.clear()

        super.detachView(view)
    }

    fun onOptionSelected(selectedIndex: Int) {
        // Reselecting the current option does nothing. A selection made before the options are
        // loaded, or one outside them such as index 3 of three options, is ignored.
        if (selectedIndex == this.selectedIndex) return

        val options = this.options ?: return
        val optionsCount = options.size
        val isIndexValid = selectedIndex >= 0 && selectedIndex < optionsCount

        if (isIndexValid) {
            selectOption(selectedIndex)
        }
    }

    private fun subscribeState() {
        // Reset so that after a reattach, where detachView cleared stepDisposable, the first
        // STEP_EXPERIENCE state again shows the options and resubscribes to continue requests.
        amICurrent = false

        val cancelState = subscribeFirstEnterState(interactor, schedulers) { state ->
            val isCurrent = state == FirstEnterState.STEP_EXPERIENCE

            if (!amICurrent && isCurrent) {
                showOptions()

                subscribeContinueRequest()
            } else if (amICurrent && !isCurrent) {
                stepDisposable.clear()
            }

            amICurrent = isCurrent
        }

        disposable.add(cancelState)
    }

    private fun subscribeContinueRequest() {
        subscribeContinueRequest(interactor, schedulers) {
            if (amICurrent) {
                saveAndProceed()
            }
        }.also { stepDisposable.add(it) }
    }

    private fun saveAndProceed() {
        // Without loaded options or a valid selection, the continue request is silently ignored.
        val options = options ?: return
        val optionsCount = options.size
        val isSelectedIndexValid = selectedIndex >= 0 && selectedIndex < optionsCount

        if (!isSelectedIndexValid) return

        settingsRepo.exercisesExperience = options[selectedIndex].experience

        // Added to disposable rather than stepDisposable, so leaving the step does not cancel the
        // flush; only detaching does.
        flushSettingsAndGoNextState(settingsRepo, interactor, schedulers)
            .also { disposable.add(it) }
    }

    private fun showOptions() {
        val options = this.options

        // Cached options are reused only if the default locale has not changed since they were
        // built. Otherwise the factory runs again inside a Single scheduled through ioAndThenUi.
        if (options != null && lastLocale == Locale.getDefault()) {
            applyOptions(options)
            return
        }

        val cancel = Single.fromCallable {
                val options = optionsFactory.obtain()

                lastLocale = Locale.getDefault()

                return@fromCallable options
            }.ioAndThenUi(
            schedulers,
            ::applyOptions
        ).subscribe()

        disposable.add(cancel)
    }

    private fun applyOptions(options: List<FEExperienceOption>) {
        this.options = options

        viewState.suggestOptions(options)

        // Restores a selection made earlier, e.g. index 2 with four options after a reattach. This
        // also re-enables Continue, which attachView disabled.
        val everythingPrepared =
            selectedIndex >= 0 && selectedIndex < options.size

        if (everythingPrepared) {
            viewState.selectOption(selectedIndex)
            interactor.setContinueEnabled(true)
        }
    }

    private fun selectOption(index: Int) {
        selectedIndex = index

        viewState.selectOption(index)
        viewState.vibrate()

        interactor.setContinueEnabled(true)
    }
}
