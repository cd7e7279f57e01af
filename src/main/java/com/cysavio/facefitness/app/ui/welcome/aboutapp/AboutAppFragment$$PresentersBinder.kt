/*
 * Connects a presenter to AboutAppFragment for Moxy: the binder lists one presenter field, whose
 * providePresenter builds a new AboutAppPresenter and whose bind stores it in the fragment's
 * presenter property.
 */
package com.cysavio.facefitness.app.ui.welcome.aboutapp

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Presenters binder.
 */
class `AboutAppFragment$$PresentersBinder` : moxy.PresenterBinder<AboutAppFragment>() {
    override fun getPresenterFields() = listOf<PresenterField<in AboutAppFragment>>(
        PresenterBinder()
    )

    inner class PresenterBinder :
            PresenterField<AboutAppFragment>(
                "presenter",
                null,
                AboutAppPresenter::class.java

            ) {
        override fun bind(target: AboutAppFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only returns AboutAppPresenter.
            target.presenter = presenter as AboutAppPresenter
        }

        override fun providePresenter(delegateTag: AboutAppFragment): MvpPresenter<*> {
            return AboutAppPresenter()
        }


    }
}
