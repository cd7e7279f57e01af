/*
 * Connects RatingActivity's presenter field to the presentation library. It names the field,
 * obtains the instance from the activity's providePresenter and writes it back into the field on
 * bind.
 */
package com.cysavio.facefitness.monet.ui.rate

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `RatingActivity$$PresentersBinder` : moxy.PresenterBinder<RatingActivity>() {

    inner class PresenterBinder :
        PresenterField<RatingActivity>("presenter", null, RatingPresenter::class.java) {

        override fun bind(target: RatingActivity, presenter: MvpPresenter<*>) {
            // The cast matches the RatingPresenter class given to the field declaration above.
            target.presenter = (presenter as RatingPresenter)
        }

        override fun providePresenter(target: RatingActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields() = arrayListOf(PresenterBinder() as PresenterField<in RatingActivity>)
}
