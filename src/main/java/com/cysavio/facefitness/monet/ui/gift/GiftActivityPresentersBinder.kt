/*
 * Lets Moxy fill GiftActivity's single presenter field, named "presenter". The instance comes from
 * the activity's providePresenter, and bind casts it to GiftPresenter and stores it back on the
 * activity.
 */
package com.cysavio.facefitness.monet.ui.gift

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy finds this binder by its class name
class `GiftActivity$$PresentersBinder` : moxy.PresenterBinder<GiftActivity>() {

    inner class PresenterBinder: PresenterField<GiftActivity>("presenter", null, GiftPresenter::class.java) {
        override fun bind(target: GiftActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GiftPresenter
        }

        override fun providePresenter(delegateTarget: GiftActivity): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in GiftActivity>> = arrayListOf<PresenterField<in GiftActivity>>().apply {
        add(PresenterBinder())
    }
}
