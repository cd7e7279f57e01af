/*
 * Tells Moxy how to fill AgePickerDialog's presenter field. It declares a single field named
 * "presenter" with no tag. providePresenter asks the dialog for its instance, and bind stores that
 * instance into the field.
 */
package com.cysavio.facefitness.app.ui.main.setting.age

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AgePickerDialog$$PresentersBinder`: moxy.PresenterBinder<AgePickerDialog>() {
    inner class PresenterBinder :
        PresenterField<AgePickerDialog>("presenter", null, AgePickerPresenter::class.java) {
        override fun bind(target: AgePickerDialog, presenter: MvpPresenter<*>) {
            // The cast holds because the dialog's providePresenter returns an AgePickerPresenter.
            target.presenter = presenter as AgePickerPresenter
        }

        override fun providePresenter(delegated: AgePickerDialog): MvpPresenter<*> =
            delegated.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AgePickerDialog>>
            = mutableListOf(PresenterBinder())
}
