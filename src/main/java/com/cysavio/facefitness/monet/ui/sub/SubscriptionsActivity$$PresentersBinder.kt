/*
 * Tells Moxy how to fill SubscriptionsActivity.presenter. Its single PresenterField has no tag; it
 * asks the activity's providePresenter for a SubscriptionsPresenter, then writes that instance
 * back into the field.
 */
package com.cysavio.facefitness.monet.ui.sub

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SubscriptionsActivity$$PresentersBinder` : moxy.PresenterBinder<SubscriptionsActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SubscriptionsActivity>> {
        return mutableListOf<PresenterField<in SubscriptionsActivity>>()
                .apply {
                    add(PresenterBinder())
                }
    }

    inner class PresenterBinder : PresenterField<SubscriptionsActivity>("presenter", null, SubscriptionsPresenter::class.java) {
        override fun bind(target : SubscriptionsActivity, presenter : MvpPresenter<*>) {
            // The cast holds because the field is declared with SubscriptionsPresenter::class.
            target.presenter = presenter as SubscriptionsPresenter
        }

        override fun providePresenter(target : SubscriptionsActivity) : MvpPresenter<*> {
            return target.providePresenter()
        }

    }
}
