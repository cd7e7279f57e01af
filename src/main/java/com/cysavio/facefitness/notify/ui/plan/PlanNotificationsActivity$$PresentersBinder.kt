/*
 * Moxy binder that tells the delegate how to fill the presenter field of
 * PlanNotificationsActivity. It lists that single field, gets new instances through the activity's
 * providePresenter, and on binding casts the presenter it is handed back to
 * PlanNotificationsPresenter and assigns it.
 */
package com.cysavio.facefitness.notify.ui.plan

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PlanNotificationsActivity$$PresentersBinder` :
        moxy.PresenterBinder<PlanNotificationsActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PlanNotificationsActivity>> {
        val fields = ArrayList<PresenterField<in PlanNotificationsActivity>>(1)
        fields.add(PresenterBinder())
        return fields
    }

    inner class PresenterBinder : PresenterField<PlanNotificationsActivity>(
            "presenter", null, PlanNotificationsPresenter::class.java) {
        override fun bind(target: PlanNotificationsActivity, presenter: MvpPresenter<*>) {
            // The cast holds because the field declares PlanNotificationsPresenter as its
            // presenter class.
            target.presenter = presenter as PlanNotificationsPresenter
        }

        override fun providePresenter(delegated: PlanNotificationsActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
