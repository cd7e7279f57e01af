/*
 * Moxy binder for the single presenter field of EnablePlanDialogOnScheduleScreen. New presenters
 * come from the dialog's providePresenter, and bind casts the presenter it is handed back to
 * EnablePlanSchedulePresenter and stores it in the dialog's field.
 */
package com.cysavio.facefitness.notify.ui.plan.enable

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EnablePlanDialogOnScheduleScreen$$PresentersBinder` :
        moxy.PresenterBinder<EnablePlanDialogOnScheduleScreen>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EnablePlanDialogOnScheduleScreen>> {
        val fields = ArrayList<PresenterField<in EnablePlanDialogOnScheduleScreen>>(1)
        fields.add(PresenterBinder())
        return fields
    }

    inner class PresenterBinder : PresenterField<EnablePlanDialogOnScheduleScreen>(
            "presenter", null, EnablePlanSchedulePresenter::class.java) {
        override fun bind(target: EnablePlanDialogOnScheduleScreen, presenter: MvpPresenter<*>) {
            // The cast holds because the field declares EnablePlanSchedulePresenter as its
            // presenter class.
            target.presenter = presenter as EnablePlanSchedulePresenter
        }

        override fun providePresenter(delegated: EnablePlanDialogOnScheduleScreen): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
