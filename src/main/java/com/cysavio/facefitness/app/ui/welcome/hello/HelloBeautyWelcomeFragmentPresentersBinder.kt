/*
 * Moxy binder for HelloBeautyWelcomeFragment. It declares the fragment's single presenter field,
 * creates the presenter through the fragment's own providePresenter and writes it into the
 * fragment's presenter property.
 */
package com.cysavio.facefitness.app.ui.welcome.hello

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Fragment moxy-presenters binder class
 */
class `HelloBeautyWelcomeFragment$$PresentersBinder` : moxy.PresenterBinder<HelloBeautyWelcomeFragment>() {

    override fun getPresenterFields(): List<PresenterField<in HelloBeautyWelcomeFragment>> {
        // Capacity 1 matches the one presenter field added.
        val list = ArrayList<PresenterField<in HelloBeautyWelcomeFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder :
        PresenterField<HelloBeautyWelcomeFragment>("presenter", null, HelloBeautyWelcomePresenter::class.java) {

        override fun bind(fragment: HelloBeautyWelcomeFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes the presenter created for this field's
            // HelloBeautyWelcomePresenter class.
            fragment.presenter = presenter as HelloBeautyWelcomePresenter
        }

        override fun providePresenter(fragment: HelloBeautyWelcomeFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
