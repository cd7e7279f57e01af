/*
 * Moxy binder for ProgressHomeScreenFragment. It reports a single presenter field, named
 * "presenter", gets that presenter from the fragment's providePresenter and writes it back into
 * the fragment's presenter property.
 */
package com.cysavio.facefitness.app.ui.main.progress

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ProgressHomeScreenFragment$$PresentersBinder` : moxy.PresenterBinder<ProgressHomeScreenFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProgressHomeScreenFragment>> {
        val list = ArrayList<PresenterField<in ProgressHomeScreenFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<ProgressHomeScreenFragment>("presenter", null, ProgressTabPresenter::class.java) {

        override fun bind(target: ProgressHomeScreenFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes any other presenter type.
            target.presenter = presenter as ProgressTabPresenter
        }

        override fun providePresenter(target: ProgressHomeScreenFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
