/*
 * Tells Moxy that ChangePlanScheduleFragment has exactly one presenter field, named "presenter",
 * with a null tag. Moxy asks the fragment's providePresenter for an instance, then assigns it back
 * to the field.
 */
package com.cysavio.facefitness.notify.ui.plan.schedule

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ChangePlanScheduleFragment$$PresentersBinder` : moxy.PresenterBinder<ChangePlanScheduleFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ChangePlanScheduleFragment>> {
        val presenterBinders = ArrayList<PresenterField<in ChangePlanScheduleFragment>>(1)
        presenterBinders.add(PresenterBinder())
        return presenterBinders
    }

    inner class PresenterBinder :
        PresenterField<ChangePlanScheduleFragment>("presenter", null, ChangePlanSchedulePresenter::class.java) {
        override fun bind(target: ChangePlanScheduleFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy supplies any other presenter type for
            // this field.
            target.presenter = presenter as ChangePlanSchedulePresenter
        }

        override fun providePresenter(delegated: ChangePlanScheduleFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }
}
