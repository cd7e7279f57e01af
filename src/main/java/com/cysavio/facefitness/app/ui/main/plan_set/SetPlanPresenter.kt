/*
 * A presenter that turns navigation destinations into show and hide commands for the plan panel
 * and saves the schedule once notifications are allowed. Attaching subscribes to the destination
 * stream. Each destination maps to a PlanNotificationsUIStatus, which is compared with the
 * previous one to pick the animation and detect transitions. A submitted schedule goes to navRepo
 * and is remembered; when navigation then reports Enabling, the presenter checks permission and
 * either saves and navigates back or asks the view to suggest enabling. All subscriptions share
 * one composite that is cleared when the last view detaches.
 */
package com.cysavio.facefitness.app.ui.main.plan_set

import android.content.Context
import com.cysavio.facefitness.app.ui.main.common.subscribeDestination
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.notify.NotificationGroup
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.nav.PlanNotificationsUIStatus
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class SetPlanPresenter(
    private val notifyRepo: NotificationsRepository,
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder,
    private val context: Context
): MvpPresenter<SetPlanUI>() {

    private val disposable = CompositeDisposable()

    /**
     * The previous status, starting at NotSuggested; for example a first Setting after start
     * animates the panel in.
     */
    private var lastNotifStatus: PlanNotificationsUIStatus = PlanNotificationsUIStatus.NotSuggested

    /**
     * The last schedule the user submitted; it is read with !! on Enabling, so onScheduleSet must
     * come before that destination.
     */
    private var scheduleNotifications: PlanNotificationsSchedule? = null

    override fun attachView(view: SetPlanUI) {
        super.attachView(view)
        // Each attach adds its own destination subscription to the composite.
        subscribeDestination()
    }

    override fun detachView(view: SetPlanUI) {
        // clear rather than dispose, so the same composite accepts new subscriptions on the next
        // attach. Any pending permission check or save is dropped when the last view leaves.
        if (attachedViews.size == 1) disposable.clear()
        super.detachView(view)
    }

    fun onScheduleSet(schedule: PlanNotificationsSchedule) {
        navRepo.onPlanSet(schedule)
        scheduleNotifications = schedule
    }

    fun onCloseRequested() {
        navRepo.closeSetPlanUI()
    }

    private fun subscribeDestination() = disposable.add(
        subscribeDestination(navRepo, schedulers) {
            applyDestination(it)
        },
    )

    private fun applyDestination(dest: Destination) {
        // Any destination other than DayDetail counts as NotSuggested and hides the panel.
        val planStatus = when (dest) {
            is Destination.DayDetail -> dest.planNotificationsStatus
            else -> PlanNotificationsUIStatus.NotSuggested
        }

        when (planStatus) {
            is PlanNotificationsUIStatus.NotSuggested -> viewState.hide(
                lastNotifStatus is PlanNotificationsUIStatus.NotSuggested
            )

            is PlanNotificationsUIStatus.Setting -> {
                // Animates only when appearing from the hidden state; Setting followed by Setting
                // shows without animation.
                val animated = lastNotifStatus is PlanNotificationsUIStatus.NotSuggested

                viewState.show(animate = animated)
                // Refills the view with a default schedule at hours 9, minutes 0 each time Setting
                // arrives.
                restoreSchedule()
            }

            is PlanNotificationsUIStatus.Enabling -> {
                // Checks only on entering Enabling, so repeated Enabling destinations do not start
                // a second check and save.
                if (lastNotifStatus !is PlanNotificationsUIStatus.Enabling) {
                    submitSchedule(scheduleNotifications!!)
                }
            }
        }

        // Stored after handling so the comparisons above always see the previous status.
        lastNotifStatus = planStatus
    }

    private fun restoreSchedule() = viewState.setSchedule(
        PlanNotificationsSchedule(),
        9,
        0,
    )

    private fun persistSchedule(schedule: PlanNotificationsSchedule) {
        // A save that is started and not awaited; it sits in the composite, so clearing it on the
        // last detach cancels it.
        val completable = Completable
            .fromAction { notifyRepo.setPlanSchedule(schedule) }
            .subscribeOn(schedulers.io)
            .subscribe()

        disposable.add(completable)
    }

    private fun submitSchedule(schedule: PlanNotificationsSchedule) {
        val checkAreEnabled = Single.fromCallable { notifyRepo.areAllowed(NotificationGroup.PLAN) }
        val next = checkAreEnabled.ioAndThenUi(schedulers) { areEnabled ->
            if (areEnabled) {
                persistSchedule(schedule)
                // Navigates back right after starting the save, without waiting for it to finish.
                navRepo.navigateBackFromNotification()
            } else {
                viewState.suggestEnable()
            }
        }

        disposable.add(next.subscribe())
    }

}
