/*
 * Wires the fragment's presenter field for Moxy. It reports one field named presenter of type
 * HurryUpGiftPresenter, and its binder obtains the instance through the fragment's
 * providePresenter and assigns it back to the fragment.
 */
package com.cysavio.facefitness.monet.ui.gift.hurry

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `HurryUpGiftFragment$$PresentersBinder` : moxy.PresenterBinder<HurryUpGiftFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in HurryUpGiftFragment>> {
        val presenters = mutableListOf<PresenterField<in HurryUpGiftFragment>>()

        val presenterBinder: PresenterField<HurryUpGiftFragment> =
            PresenterBinder()
        presenters.add(presenterBinder)
        return presenters
    }

    inner class PresenterBinder :
        PresenterField<HurryUpGiftFragment>(
            "presenter",
            null,
            HurryUpGiftPresenter::class.java
        ) {
        override fun bind(
            fragment: HurryUpGiftFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            fragment.presenter = presenter as HurryUpGiftPresenter
        }

        override fun providePresenter(fragment: HurryUpGiftFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
