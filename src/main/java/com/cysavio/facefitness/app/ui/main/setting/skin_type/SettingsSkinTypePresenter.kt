/*
 * Holds the skin type choice for the settings screen and saves it. On attach it seeds the choice
 * from the stored skin type when none is set, hides the gift button, and sends the options and the
 * current mark to the view. Taps change the index. saveAndProceed writes the matching type,
 * flushes and goes back. The options are loaded once and reused, and the index survives a reattach
 * until the presenter is destroyed.
 */
package com.cysavio.facefitness.app.ui.main.setting.skin_type

import android.content.Context

import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOption
import com.cysavio.facefitness.common.domain.entity.SkinType
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.repo.nav.NavigationRepository

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class SettingsSkinTypePresenter(private val appContext: Context,
                                private val settingsRepo: SettingsRepository,
                                private val navRepo: NavigationRepository,
                                private val schedulers: SchedulersHolder) : MvpPresenter<SettingsSkinTypeScreen>() {

    private val disposable = CompositeDisposable()

    /**
     * Null until the first load finishes; taps and save do nothing before then.
     */
    private var options: List<SkinTypeOption>? = null
    /**
     * Position in options, or -1 for no choice.
     */
    private var selectedIndex: Int = -1

    /**
     * Runs on every view attach, so a new view receives the options and the current selection
     * again.
     */
    override fun attachView(view: SettingsSkinTypeScreen?) {
        super.attachView(view)
        // Seeds from storage only while nothing is chosen, so a tap made before a reattach is not
        // overwritten.
        if (selectedIndex == -1) indexSkiTypeFromWelcomeScreen()
        navRepo.showGiftButtonFromSettings(false)
        showOptions()
    }

    /**
     * The presenter outlives the screen, so a choice left unsaved is dropped with it.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectedIndex = -1
    }

    fun onStart() {
        showOptions()
    }

    fun onStop() {
        // Shows the gift button again after attachView hid it.
        navRepo.showGiftButtonFromSettings(true)
    }

    fun onOptionSelectedSkin(selectedIndex: Int) {
        // Tapping the row that is already chosen does nothing, so it does not vibrate again.
        if (selectedIndex == this.selectedIndex) return

        val options = this.options
        if (options != null && selectedIndex >= 0 && selectedIndex < options.size) {
            selectOption(selectedIndex)
        }
    }

    fun saveAndProceed() {
        val options = this.options ?: return

        val optionsCount = options.size

        // With no choice, for example when the stored type matched no case, the button does
        // nothing.
        if (selectedIndex >= 0 && selectedIndex < optionsCount) {
            settingsRepo.skinType = options[selectedIndex].type

            settingsRepo.flush()
            navRepo.navigateBack()
        }
    }

    private fun showOptions() {
        val options = this.options
        if (options != null) {
            applyOptions(options)
            return
        }

        // The first call builds the list inside a Single and applies it in the callback; later
        // calls reuse the stored list.
        val futureOptions = Single.fromCallable {
            SkinTypeOption.getAll()
        }

        val loadingDisposable = futureOptions.ioAndThenUi(schedulers) { newOptions ->
            applyOptions(newOptions)
        }.subscribe()

        disposable.add(loadingDisposable)
    }

    private fun applyOptions(options: List<SkinTypeOption>) {
        this.options = options
        viewState.suggestOptions(options)

        val optionsCount = options.size

        // The mark is sent again after the list because suggestOptions rebuilds the view's adapter
        // with no row marked.
        if (selectedIndex >= 0 && selectedIndex < optionsCount) {
            viewState.selectOption(this.selectedIndex)
        }
    }

    private fun selectOption(index: Int) {
        selectedIndex = index
        viewState.selectOption(index)
        viewState.vibrate()
    }

    private fun indexSkiTypeFromWelcomeScreen() {
        // Maps the stored type to its row, for example DRY gives 2. Any other value leaves the
        // index at -1.
        when (settingsRepo.skinType) {
            SkinType.NORMAL -> selectedIndex = 0
            SkinType.SENSITIVE -> selectedIndex = 1
            SkinType.DRY -> selectedIndex = 2
            SkinType.OILY -> selectedIndex = 3
            SkinType.COMBINATION -> selectedIndex = 4
        }
    }
}
