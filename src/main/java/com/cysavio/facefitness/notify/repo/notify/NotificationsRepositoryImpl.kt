/*
 * Routes notification requests to per-group factories, gated by foreground state, persisted flags
 * and purchase status, and keeps the plan reminder schedule in step. add picks a path by request
 * type: plan requests wait for an active-program lookup and then adjust the schedule, absence and
 * gift requests wait for the purchase stream, and any other request goes straight to defaultAdd.
 * defaultAdd clears every group before showing one, so at most one group is visible. At most one
 * Rx subscription is held in sub, and starting a new one through autoDispose cancels the previous
 * one.
 */
package com.cysavio.facefitness.notify.repo.notify

import android.content.Context
import android.util.Log

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.notify.NotificationGroup
import com.cysavio.facefitness.domain.notify.NotificationsFactory
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.domain.notify.NotifyRequest
import com.cysavio.facefitness.domain.notify.absence.AbsenceNotifyRequest
import com.cysavio.facefitness.domain.notify.gift.GiftNotifyRequest
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import com.cysavio.facefitness.domain.notify.plan.PlanNotifyRequest
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.notify.broadcast.absence.AbsenceNotificationBroadcastReceiver
import com.cysavio.facefitness.notify.broadcast.gift.GiftNotificationBroadcastReceiver
import com.cysavio.facefitness.notify.broadcast.plan.PlanNotificationBroadcastReceiver

import io.reactivex.disposables.Disposable

import java.util.HashMap

/**
 * Built only through Builder, which rejects a second factory for the same group.
 */
class NotificationsRepositoryImpl private constructor(
    private val appContext: Context,
    private val settingsRepo: SettingsRepository,
    private val payRepo: PurchasesRepository,
    private val schedulers: SchedulersHolder,
    private val analyt: Analytician,
    private val factories: HashMap<NotificationGroup, NotificationsFactory<*>>
) : NotificationsRepository {

    private val scheduleProcessor = NotificationsScheduleProcessor()
    private val storage = NotificationsRepositoryStorage(appContext)
    private val analytMapper = NotificationRequestToEventMapper(LOGTAG)

    /**
     * Kept only in memory and false on start, so requests are accepted until
     * notifyApplicationInForeground runs.
     */
    private var mForeground = false
    /**
     * A newer async add replaces this, cancelling an older add that has not yet shown anything.
     */
    private var sub: Disposable? = null

    override fun isPlanScheduleSet(): Boolean
        = PlanNotificationBroadcastReceiver.isScheduleSet(appContext)

    override fun getPlanSchedule(): PlanNotificationsSchedule
        = PlanNotificationBroadcastReceiver.currentSchedule(appContext)

    /**
     * Sticky: once the stored flag is true it stays true, e.g. after notifyPlanScheduleSuggested
     * or after one check found plan notifications not allowed.
     */
    override val canChangePlanSchedule: Boolean
        get() {
            if (storage.canChangePlan) {
                return true
            }

            val result = !areAllowed(NotificationGroup.PLAN)
            if (result) {
                storage.canChangePlan = true
            }

            return result
        }

    override val suggestSetPlanSchedule: Boolean
        get() = !storage.isPlanSuggested

    override fun areAllowed(group: NotificationGroup): Boolean {
        return factory(group).isAllowed()
    }

    /**
     * While in foreground every request is dropped with only a warning logged.
     */
    override fun <T> add(request: NotifyRequest<T>) {
        if (mForeground) {
            Log.w(
                LOGTAG,
                "Dismiss notification of group " + request.group.name + " because app is in foreground."
            )
            return
        }

        when {
            // A plan request is ignored completely while the stored absence flag is set, so
            // neither a notification nor a schedule change happens.
            request is PlanNotifyRequest -> if (!storage.isShowingAbsence) {
                addPlan(request)
                changePlanSchedule(request.data)
            } // If absence is showing, we should not change plan schedule
            request is AbsenceNotifyRequest -> {
                addAbsence(request)
                // The flag is set at once, although addAbsence shows the notification only after
                // the purchase check emits false.
                storage.isShowingAbsence = true
            }
            request is GiftNotifyRequest -> addGift(request)
            else -> defaultAdd(request)
        }
    }

    override fun remove(group: NotificationGroup) {
        factory(group).remove()

        // Clearing the absence flag lets plan requests through again.
        if (group == NotificationGroup.ABSENCE) {
            storage.isShowingAbsence = false
        }
    }

    override fun setDefaultPlanSchedule() {
        val schedule = scheduleProcessor.default()
        PlanNotificationBroadcastReceiver.submitSchedule(appContext, schedule)
    }

    override fun setPlanSchedule(schedule: PlanNotificationsSchedule) {
        PlanNotificationBroadcastReceiver.submitSchedule(appContext, schedule)
        // Choosing a schedule also counts as having suggested one and unlocks later changes.
        notifyPlanScheduleSuggested()
    }

    override fun notifyPlanScheduleSuggested() {
        storage.isPlanSuggested = true
        storage.canChangePlan = true
    }

    /**
     * Removes the shown plan notification and today's PLAN_FAILED check entry from the submitted
     * schedule.
     */
    override fun notifyPlanCompleted() {
        factory(NotificationGroup.PLAN).remove()

        val currentSchedule = PlanNotificationBroadcastReceiver.currentSchedule(appContext)
        val schedule = scheduleProcessor.removeFailed(currentSchedule)
        PlanNotificationBroadcastReceiver.submitSchedule(appContext, schedule)
    }

    override fun notifyApplicationInForeground() {
        mForeground = true // remove all notifications
        // Cancels any pending async add so it cannot show a notification after the app came to the
        // foreground.
        autoDispose()
        for ((_, value) in factories) {
            value.remove()
        }

        storage.isShowingAbsence = false
        AbsenceNotificationBroadcastReceiver.notifyApplicationInForeground(appContext)
    }

    override fun notifyApplicationInBackground() {
        mForeground = false
        AbsenceNotificationBroadcastReceiver.notifyApplicationInBackground(appContext)

        // The gift loop starts only while no gift has been shown.
        if (!storage.wasGiftShown) {
            GiftNotificationBroadcastReceiver.startBroadcastLoop(appContext)
        }
    }

    override fun notifyGiftOpened() {
        storage.wasGiftShown = true
    }

    /**
     * PLAN_READY adds today's check entry and PLAN_FAILED removes it; other types leave the
     * schedule unchanged.
     */
    private fun changePlanSchedule(notifData: PlanNotificationData) {
        // When the plan is ready, add a check notification for the current day
        // When the check notification fires, remove it again

        when (notifData.type) {
            PlanNotificationData.Type.PLAN_READY -> changePlanSchedule(
                map = scheduleProcessor::addFailed
            )
            PlanNotificationData.Type.PLAN_FAILED -> changePlanSchedule(
                map = scheduleProcessor::removeFailed
            )
            else -> {}
        }
    }

    private fun <T> defaultAdd(request: NotifyRequest<T>) {
        // remove all other notifications
        for ((_, value) in factories) {
            value.remove()
        }

        // The factories map uses a star projection, so the cast is needed; it relies on
        // request.group naming a factory of the same data type.
        @Suppress("UNCHECKED_CAST")
        (factory(request.group) as NotificationsFactory<T>).add(request.data)

        // An analytics event is logged only when the mapper returns one for this request.
        analytMapper.map(request)?.let(analyt::logEvent)
    }

    private fun addPlan(request: PlanNotifyRequest) {
        val programs = FaceFitnessDatabase.get(appContext).getProgramsDao()

        // Settings are refreshed so the age read next is current; the lookup result itself is
        // unused, and only its success triggers the notification, while doFinally clears sub
        // afterwards.
        settingsRepo.refresh()
        autoDispose()
        sub = programs.firstActiveProgram(settingsRepo.age)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .doOnSuccess { defaultAdd(request) }
            .doFinally { autoDispose() }
            .subscribe()
    }

    private fun addAbsence(request: AbsenceNotifyRequest) {
        autoDispose(
            payRepo
                .observablePurchased()
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.io)
                .doOnNext { purchased ->
                    autoDispose()
                    if (!purchased) {
                        defaultAdd(request)
                    }
                }
                .subscribe()
        )
    }

    private fun addGift(request: GiftNotifyRequest) {
        // gift is shown only one time

        if (storage.wasGiftShown) {
            return
        }

        autoDispose(
            payRepo
                .observablePurchased()
                .doOnNext { purchased ->
                    if (!purchased) {
                        // Set before showing, so later emissions or requests cannot show the gift
                        // a second time.
                        storage.wasGiftShown = true
                        defaultAdd(request)
                    }
                }
                .subscribe()
        )
    }

    /**
     * Reads the submitted schedule, applies map and submits the result.
     */
    private fun changePlanSchedule(
        map: (PlanNotificationsSchedule) -> PlanNotificationsSchedule
    ) {
        val currentSchedule = PlanNotificationBroadcastReceiver.currentSchedule(appContext)
        val schedule = map(currentSchedule)
        PlanNotificationBroadcastReceiver.submitSchedule(appContext, schedule)
    }

    /**
     * @return never null for valid arguments
     */
    private fun factory(group: NotificationGroup): NotificationsFactory<*> {
        // A group without a registered factory is a configuration error and throws instead of
        // being skipped.
        return factories[group] ?: throw Error(
            "No " + NotificationsFactory::class.java.simpleName + " for group " + group.name
        )
    }

    /**
     * Synchronized because it runs both from callers and from Rx callbacks on other threads.
     */
    @Synchronized
    private fun autoDispose(disposable: Disposable? = null) {
        sub?.dispose()
        sub = disposable
    }

    class Builder(
        private val appContext: Context,
        private val settingsRepo: SettingsRepository,
        private val payRepo: PurchasesRepository,
        private val analyt: Analytician,
        private val schedulers: SchedulersHolder
    ) {
        private val map = hashMapOf<NotificationGroup, NotificationsFactory<*>>()

        fun addFactory(factory: NotificationsFactory<*>): Builder {
            if (map.containsKey(factory.group)) {
                throw Error(
                    NotificationsFactory::class.java.simpleName + " for group " + factory.group.name + " already added"
                )
            }

            map[factory.group] = factory
            return this
        }

        fun build(): NotificationsRepositoryImpl {
            // The map is copied, so factories added to the Builder later do not reach an already
            // built repository.
            return NotificationsRepositoryImpl(
                appContext = appContext,
                settingsRepo = settingsRepo,
                payRepo = payRepo,
                schedulers = schedulers,
                analyt = analyt,
                factories = HashMap(map)
            )
        }
    }

    companion object {
        private const val LOGTAG = "Face-Notify"
    }
}
