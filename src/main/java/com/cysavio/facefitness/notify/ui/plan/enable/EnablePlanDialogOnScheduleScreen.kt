/*
 * Enable-plan dialog for the schedule screen. It reuses the base dialog's layout and wires the
 * enable and close buttons to EnablePlanSchedulePresenter, which it gets from
 * NotificationsComponent.
 */
package com.cysavio.facefitness.notify.ui.plan.enable

import android.os.Bundle
import android.view.View

import com.cysavio.facefitness.notify.di.NotificationsComponent
import com.cysavio.facefitness.notify.ui.common.EnablePlanAbstractDialog

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class EnablePlanDialogOnScheduleScreen : EnablePlanAbstractDialog(),
    EnablePlanScheduleUI {


    /*
     * Lifecycle.
     * */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button getters search the created view, so the listeners are attached here and not
        // inside onCreateView.
        enableButton.setOnClickListener {
            presenter.onPlanEnabled()
        }
        closeButton.setOnClickListener {
            presenter.onPlanEnabledClose()
        }
    }


    /*
     * Presenter.
     * */

    @InjectPresenter
    lateinit var presenter: EnablePlanSchedulePresenter

    @ProvidePresenter
    fun providePresenter() : EnablePlanSchedulePresenter {
        return NotificationsComponent
            .fromApplication(requireActivity().application)
            .getEnablePlanSchedulePresenter()
    }

}
