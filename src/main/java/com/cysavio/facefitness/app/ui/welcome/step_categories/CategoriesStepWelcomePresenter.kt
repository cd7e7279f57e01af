/*
 * Runs the preferred-exercise-categories step of the welcome flow. It watches the interactor's
 * first-enter state, and on entering STEP_CATEGORIES it builds or reuses a selection holder of
 * options, shows them and listens for continue requests. Option toggles from the view flip the
 * selection, and continue is enabled only while something is selected. On continue the chosen
 * categories are saved through the settings repository inside a Completable, and the interactor
 * then navigates forward.
 */
package com.cysavio.facefitness.app.ui.welcome.step_categories

import android.content.Context

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState
import com.cysavio.facefitness.app.ui.welcome.common.subscribeContinueRequest
import com.cysavio.facefitness.app.ui.welcome.common.subscribeFirstEnterState
import com.cysavio.facefitness.app.ui.welcome.step_categories.option.PreferredExerciseCategoriesSelectionHolder
import com.cysavio.facefitness.app.ui.welcome.step_categories.option.PreferredExerciseCategoryOption
import com.cysavio.facefitness.app.ui.welcome.step_categories.option.PreferredExerciseCategoryOptionsFactory
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.domain.sets.SettingsRepository

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * appContext is only handed to the options factory and is not kept as a field.
 */
@InjectViewState
class CategoriesStepWelcomePresenter(
        appContext: Context,
        private val settingsRepo: SettingsRepository,
        private val interactor: WelcomeInteractor,
        private val schedulers: SchedulersHolder
) : MvpPresenter<CategoriesStepWelcomeScreen>() {

    /**
     * disposable holds the state subscription and the one-shot build and save jobs, while
     * stepDisposable holds only the continue subscription. Keeping them apart lets leaving the
     * step drop continue without losing state updates; detach clears both.
     */
    private val disposable = CompositeDisposable()
    private val stepDisposable = CompositeDisposable()
    private val optionsFactory = PreferredExerciseCategoryOptionsFactory(appContext)
    /**
     * Stays null until the first build; showOptions and showSelectCount use !! and so must not run
     * before it is set.
     */
    private var optionsHolder: PreferredExerciseCategoriesSelectionHolder? = null
    /**
     * The default locale at the last build; if the default locale has changed, the next entry into
     * the step rebuilds the options.
     */
    private var lastLocale = Locale.getDefault()
    /**
     * Whether the last seen state was STEP_CATEGORIES; reset on each attach so the first matching
     * emission counts as entering.
     */
    private var amICurrent = false

    override fun attachView(view: CategoriesStepWelcomeScreen) {
        super.attachView(view)
        // Re-subscribes on every attach because detach clears both disposables.
        subscribeState()
    }

    override fun detachView(view: CategoriesStepWelcomeScreen) {
        disposable.clear()
        stepDisposable.clear()
        super.detachView(view)
    }

    fun onOptionSelectionSwitched(index: Int) {
        // Toggles are ignored before options exist or when out of range; with 5 options, index 5
        // or -1 returns early.
        val optionsHolder = this.optionsHolder ?: return
        if (index < 0 || index >= optionsHolder.options.size) {
            return
        }
        optionsHolder.switch(index)
        viewState.run {
            setOptionSelection(index, optionsHolder.isSelected(index))
            vibrate()
        }
        // Re-evaluates whether continue is enabled after every toggle.
        showSelectCount()
    }

    private fun subscribeState() {
        amICurrent = false
        disposable.add(subscribeFirstEnterState(interactor, schedulers) { state ->
            val isCurrentNow = state == FirstEnterState.STEP_CATEGORIES
            // Acts only on transitions: entering shows options and wires continue, leaving clears
            // the continue subscription.
            if (!amICurrent && isCurrentNow) {
                obtainAndShowOptions()
                subscribeContinueRequest()
            } else if (amICurrent && !isCurrentNow) {
                // Drops the continue subscription only. This state subscription stays, so
                // returning to the step hooks up continue again.
                stepDisposable.clear()
            }
            amICurrent = isCurrentNow
        })
    }

    private fun subscribeContinueRequest() {
        stepDisposable.add(subscribeContinueRequest(interactor, schedulers) {
            // Ignores a continue request that arrives after the step is no longer current.
            if (amICurrent) {
                saveAndProceed()
            }
        })
    }

    private fun obtainAndShowOptions() {
        // existing options are reused while the locale is unchanged
        if (optionsHolder != null && lastLocale == Locale.getDefault()) {
            showOptions()
            return
        }
        // Continue stays disabled while the holder is rebuilt; showOptions re-enables it through
        // showSelectCount once the options exist.
        interactor.setContinueEnabled(false)
        disposable.add(Completable.fromAction(::createOrUpdateOptionsHolder)
                .ioAndThenUi(schedulers) { showOptions() }
                .subscribe())
    }

    /**
     * Runs inside the Completable built in obtainAndShowOptions. Any previous holder is passed to
     * moveState with the new one before being replaced.
     */
    private fun createOrUpdateOptionsHolder() {
        lastLocale = Locale.getDefault()
        val options = optionsFactory.obtain()
        val newHolder = PreferredExerciseCategoriesSelectionHolder(options)
        if (optionsHolder != null) {
            optionsHolder!!.moveState(newHolder)
        }
        optionsHolder = newHolder
    }

    internal fun showOptions() {
        // Reached only after obtainAndShowOptions has set the holder, directly or after the build
        // completes.
        val holder = optionsHolder!!
        viewState.showOptions(holder.options)
        // Re-sends every option's selection after the list, so picks in a reused holder appear
        // again.
        for (index in holder.options.indices) {
            val isSelected = holder.isSelected(index)
            viewState.setOptionSelection(index, isSelected)
        }
        showSelectCount()
    }

    private fun showSelectCount() {
        val holder = optionsHolder!!
        // Zero selected disables continue; one or more enables it.
        interactor.setContinueEnabled(holder.getSelectedCount() > 0)
    }

    private fun saveAndProceed() {
        // Both values are read before the Completable is built; with no holder nothing is saved
        // and no navigation happens.
        val options = optionsHolder?.options ?: return
        val selectedIndices = optionsHolder?.getSelectedIndices() ?: return
        disposable.add(Completable.fromAction {
            val preferredCategories = selectedIndicesToPreferredCategories(options, selectedIndices)
            settingsRepo.savePreferredCategories(preferredCategories)
        }
                .ioAndThenUi(schedulers) { interactor.navigateForward() }
                .subscribe())
    }

    private fun selectedIndicesToPreferredCategories(
            allOptions: List<PreferredExerciseCategoryOption>,
            selectedIndices: List<Int>
    ): List<ExerciseCategory> {
        // Output order follows selectedIndices: indices [2, 0] give the categories of options 2
        // and 0 in that order.
        return selectedIndices.map { index -> allOptions[index].category }
    }

}
