/*
 * Tells Moxy that the activity has one untagged presenter field named "presenter". Moxy gets the
 * instance from the activity's providePresenter and casts it back to CongratulatePresenter when
 * binding.
 */
package com.cysavio.facefitness.app.ui.congrat

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CongratulateActivity$$PresentersBinder` : PresenterBinder<CongratulateActivity>() {

    override fun getPresenterFields(): List<PresenterField<in CongratulateActivity>> =
        listOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<CongratulateActivity>(
        "presenter",
        null,
        CongratulatePresenter::class.java
    ) {

        override fun bind(target: CongratulateActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CongratulatePresenter
        }

        override fun providePresenter(delegateTarget: CongratulateActivity): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
