/*
 * Tells Moxy that the fragment has one untagged field named "presenter". The instance comes from
 * the fragment's providePresenter and is cast back to DayCompletedPresenter when bound.
 */
package com.cysavio.facefitness.app.ui.congrat.day

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DayCompletedFragment$$PresentersBinder` : PresenterBinder<DayCompletedFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DayCompletedFragment>> =
        listOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<DayCompletedFragment>(
        "presenter",
        null,
        DayCompletedPresenter::class.java
    ) {

        override fun bind(target: DayCompletedFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DayCompletedPresenter
        }

        override fun providePresenter(delegateTarget: DayCompletedFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
