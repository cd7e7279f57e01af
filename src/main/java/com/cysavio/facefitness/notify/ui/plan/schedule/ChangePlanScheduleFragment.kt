/*
 * Hosts the screen for editing the plan-notification schedule, built around one
 * PlanNotificationsView. Its submit and cancel callbacks are forwarded to the presenter, and the
 * presenter's commands are rendered back here. Moxy creates the presenter through providePresenter
 * from the application's NotificationsComponent and injects it into the field. On submit, the view
 * builds a schedule for submitSchedule, which then either navigates back or calls showEnableDialog
 * here.
 */
package com.cysavio.facefitness.notify.ui.plan.schedule

import android.os.Bundle
import android.view.View
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import com.cysavio.facefitness.notify.R
import com.cysavio.facefitness.notify.di.NotificationsComponent
import com.cysavio.facefitness.notify.ui.plan.enable.EnablePlanDialogOnScheduleScreen
import com.cysavio.facefitness.notify.view.plan.PlanNotificationsView
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ChangePlanScheduleFragment : MvpAppCompatFragment(R.layout.fragment_plan_schedule_change),
    ChangePlanScheduleScreen {

    @InjectPresenter
    lateinit var presenter: ChangePlanSchedulePresenter

    /**
     * Called through the presenters binder; requireActivity throws if the fragment is not attached
     * to an activity at that moment.
     */
    @ProvidePresenter
    @Suppress("unused")
    fun providePresenter(): ChangePlanSchedulePresenter =
        NotificationsComponent.fromApplication(requireActivity().application)
            .getChangePlanSchedulePresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each call looks the view up again by id. The lambdas only delegate to the presenter, so
        // they can be set before any schedule is displayed.
        requireView().findViewById<PlanNotificationsView>(R.id.pnv).setOnSubmitListener { onSubmit() }
        requireView().findViewById<PlanNotificationsView>(R.id.pnv).cancelListener { onCancel() }
    }

    override fun displaySchedule(schedule: PlanNotificationsSchedule) {
        requireView().findViewById<PlanNotificationsView>(R.id.pnv).displaySchedule(schedule)
    }

    override fun showEnableDialog() {
        // Shown without a tag. requireFragmentManager throws if the fragment is no longer attached
        // when the command is delivered.
        EnablePlanDialogOnScheduleScreen().show(requireFragmentManager(), null)
    }

    private fun onSubmit() {
        // The schedule is read from the view's current UI state at the moment of submit, not from
        // what was last displayed.
        val schedule = requireView().findViewById<PlanNotificationsView>(R.id.pnv).buildSchedule()
        presenter.submitSchedule(schedule)
    }

    private fun onCancel() {
        presenter.cancelChangePlan()
    }
}
