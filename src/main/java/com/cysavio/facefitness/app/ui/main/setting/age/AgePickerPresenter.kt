/*
 * Loads and saves the age setting behind the picker dialog. onStart shows repo.age only once per
 * opening, tracked by flagShowInitialValue, which exit and onExit set back to true. onSubmit
 * writes and flushes the age on the io scheduler, then calls exit on the ui scheduler to hide the
 * view. onStop drops pending work and clears the SettingsPresenter guard.
 */
package com.cysavio.facefitness.app.ui.main.setting.age

import com.cysavio.facefitness.app.ui.main.setting.SettingsPresenter
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.sets.SettingsRepository
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class AgePickerPresenter(private val repo: SettingsRepository,
                         private val schedulers: SchedulersHolder,
                         private val setsPresenter: SettingsPresenter,
                         private val settingsListenerID: Int) : MvpPresenter<AgePickerUI>() {

    private val disposable = CompositeDisposable()



    /**
     * The flag stays false from the first start until the dialog closes, so later restarts keep
     * the user's current pick.
     */
    private var flagShowInitialValue = true



    fun onStart() {
        optionallyShowInitialValue()
    }

    fun onStop() {
        disposable.clear()
        setsPresenter.clearDoubleActionRequestGuard()
    }

    fun onSubmit(age: Byte) {
        save(age) { exit() }
    }

    fun onExit() {
        flagShowInitialValue = true
    }



    private fun optionallyShowInitialValue() {
        if (flagShowInitialValue) {
            flagShowInitialValue = false
            viewState.set(repo.age)
        }
    }

    private fun exit() {
        flagShowInitialValue = true
        viewState.hide()
    }

    private fun save(age: Byte, onComplete: () -> Unit) {

        Completable.fromAction {
            repo.age = age
            // The age is flushed immediately so it is persisted before the dialog closes.
            repo.flush()
        }.subscribeOn(schedulers.io).observeOn(schedulers.ui)
            .doOnComplete(onComplete)
            .subscribe().let(disposable::add)
    }
}
