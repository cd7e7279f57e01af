/*
 * Drives the schedule screen. On every attach it reads the stored plan schedule on the IO
 * scheduler, keeps only PLAN_READY entries and pushes them to the view. On submit it checks on IO
 * whether PLAN notifications are allowed. If they are, it saves the schedule and navigates back.
 * If not, it hands the schedule to the enable presenter and asks the view for the enable dialog.
 * The load and check subscriptions share one CompositeDisposable.
 */
package com.cysavio.facefitness.notify.ui.plan.schedule

import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.notify.NotificationGroup
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.notify.ui.plan.enable.EnablePlanSchedulePresenter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ChangePlanSchedulePresenter(
    private val notifyRepo: NotificationsRepository,
    private val enablePresenter: EnablePlanSchedulePresenter,
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder
) : MvpPresenter<ChangePlanScheduleScreen>() {

    private val disposable = CompositeDisposable()

    override fun attachView(view: ChangePlanScheduleScreen) {
        super.attachView(view)
        // Reloads on every attach, so returning to the screen shows the stored schedule again
        // rather than unsaved edits.
        subscribeSchedule()
    }

    override fun detachView(view: ChangePlanScheduleScreen) {
        // The count is taken before super removes the view, so a size of 1 means the last view is
        // leaving. Only then are in-flight loads and checks cancelled.
        if (attachedViews.size == 1) disposable.clear()
        super.detachView(view)
    }

    fun submitSchedule(schedule: PlanNotificationsSchedule) {

        val d = Single.fromCallable { notifyRepo.areAllowed(NotificationGroup.PLAN) }
            .ioAndThenUi(schedulers) {
                if (it)  {
                    persistSchedule(schedule)
                    navRepo.navigateBack()
                } else {
                    // The schedule is passed on before the dialog is requested, so the enable
                    // presenter already holds it when the dialog appears.
                    enablePresenter.setSchedule(schedule)
                    viewState.showEnableDialog()
                }
            }
            .subscribe()

        disposable.add(d)
    }

    fun cancelChangePlan() {
        navRepo.navigateBack()
    }

    private fun subscribeSchedule() {

        // Requires a stored schedule. If getPlanSchedule returns null, the !! throws inside the
        // callable and nothing is displayed.
        val d = Single.fromCallable { notifyRepo.getPlanSchedule()!!.filterSchedule() }
            .ioAndThenUi(schedulers) {
                viewState.displaySchedule(it)
            }
            .subscribe()

        disposable.add(d)
    }

    /**
     * Builds a new schedule rather than filtering in place. For example, three stored entries with
     * one PLAN_READY give a new schedule holding that one entry, and the original keeps all three.
     */
    private fun PlanNotificationsSchedule.filterSchedule() =
        PlanNotificationsSchedule().apply {
            addAll(this@filterSchedule.filter { it.type == PlanNotificationData.Type.PLAN_READY })
        }

    private fun persistSchedule(schedule: PlanNotificationsSchedule) {
        // Kept out of the view-bound disposable so leaving the screen does not cancel the save.
        Completable.fromAction { notifyRepo.setPlanSchedule(schedule) }
            .subscribeOn(schedulers.io)
            .subscribe()
    }
}
