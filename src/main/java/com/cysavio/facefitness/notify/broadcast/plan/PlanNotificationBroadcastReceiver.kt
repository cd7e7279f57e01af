/*
 * Drives plan reminders from a weekly schedule kept in PlanNotificationScheduleStorage.
 * submitSchedule saves the schedule and arms a single alarm at the date of the nearest item. Each
 * firing calls requestNotification, which posts or removes the plan notification for today. It
 * then re-reads the stored schedule and re-arms for the next nearest item, or cancels when there
 * is none. Every alarm uses one request code and intent, so at most one plan alarm is pending.
 */
package com.cysavio.facefitness.notify.broadcast.plan

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.cysavio.facefitness.domain.notify.NotificationGroup
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule.Item
import com.cysavio.facefitness.domain.notify.plan.PlanNotifyRequest
import com.cysavio.facefitness.notify.common.castToApplication
import com.cysavio.facefitness.notify.di.NotificationsComponent
import java.util.Calendar

internal class PlanNotificationBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val LOGTAG: String = "Face-NotifyPlan"
        private const val REQCODE: Int = 7863
        /**
         * Created on first use by storage() and reused after that.
         */
        private var mStorage: PlanNotificationScheduleStorage? = null

        fun isScheduleSet(appContext: Context): Boolean {
            return storage(appContext).isSchedulePersisted()
        }

        fun submitSchedule(appContext: Context, schedule: PlanNotificationsSchedule) {
            storage(appContext).persist(schedule)
            // Must follow persist, because onReceive later reads the schedule from storage, not
            // from this argument.
            registerNextBroadcast(appContext, schedule)
        }

        fun currentSchedule(appContext: Context): PlanNotificationsSchedule {
            return storage(appContext).restore()
        }

        private fun storage(appContext: Context): PlanNotificationScheduleStorage {
            return mStorage ?: PlanNotificationScheduleStorage(appContext).also { mStorage = it }
        }

        private fun registerNextBroadcast(
            appContext: Context,
            plan: PlanNotificationsSchedule
        ) {
            // A null result means there is nothing to schedule, so any pending plan alarm is
            // cancelled instead.
            val nearestItem: Item? = plan.nearest(Calendar.getInstance())
            if (nearestItem != null) {
                registerNextBroadcast(appContext, nearestItem)
            } else {
                cancelBroadcasts(appContext)
            }
        }

        private fun registerNextBroadcast(
            appContext: Context,
            planItem: Item
        ) {
            val nearestDate = planItem.nearestDate()
            // Calendar.MONTH is zero-based, so March 5 logs as "5.3".
            val day = nearestDate.get(Calendar.DAY_OF_MONTH).toString() + "." + (nearestDate.get(Calendar.MONTH) + 1)
            val time = planItem.hours.toString() + ":" + planItem.min
            Log.i(LOGTAG, "Register broadcast on $day at $time")
            registerNextBroadcast(appContext, nearestDate.timeInMillis)
        }

        /**
         * Setting with the shared request code and intent replaces any plan alarm that is already
         * pending.
         */
        private fun registerNextBroadcast(
            appContext: Context,
            timeMillis: Long
        ) {
            (appContext.getSystemService(AlarmManager::class.java)
                ?.set(
                    AlarmManager.RTC, timeMillis,
                    PendingIntent.getBroadcast(
                        appContext.applicationContext,
                        REQCODE,
                        Intent(
                            appContext.applicationContext,
                            PlanNotificationBroadcastReceiver::class.java
                        ),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                ))
        }

        private fun cancelBroadcasts(appContext: Context) {
            // A failure here is only logged, so callers carry on.
            try {
                (appContext.getSystemService(AlarmManager::class.java)
                    ?.cancel(
                        PendingIntent.getBroadcast(
                            appContext.applicationContext,
                            REQCODE,
                            Intent(
                                appContext.applicationContext,
                                PlanNotificationBroadcastReceiver::class.java
                            ),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    ))
            } catch (e: Exception) {
                Log.e(LOGTAG, "Broadcasts not canceled: ${e.javaClass.simpleName}: ${e.message}")
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // An exception from either step is caught and logged, so the process is not killed. If
        // requestNotification throws, the re-arm below is skipped.
        try {
            requestNotification(context)
            // prepare the next broadcast
            registerNextBroadcast(context, currentSchedule(context))
        } catch (e: Exception) {
            Log.e(LOGTAG, "Fatal: ${e.javaClass.name}: ${e.message}")
        }
    }

    private fun requestNotification(appContext: Context) {
        val application: Application = appContext.castToApplication(LOGTAG) ?: return
        val repository: NotificationsRepository =
            NotificationsComponent.fromApplication(application).getNotificationsRepository()

        // The schedule is read again from storage, matching what submitSchedule last saved.
        val plan: PlanNotificationsSchedule = PlanNotificationBroadcastReceiver.currentSchedule(appContext)
        val today = Calendar.getInstance()

        // When this returns null, the notification is removed and the alarm cancelled. onReceive
        // still re-arms afterwards if the schedule yields a nearest item.
        val todayItem = plan.latest(today)
        if (todayItem == null) {
            repository.remove(NotificationGroup.PLAN)
            cancelBroadcasts(appContext)
            return
        }
        // Monday-based day index: Monday = 0 .. Sunday = 6
        val todayDayOfWeek = when (today[Calendar.DAY_OF_WEEK]) {
            // The else branch catches SATURDAY and yields 5.
            Calendar.SUNDAY -> 6
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            else -> 5
        }

        // Shows only if the latest item falls on today's weekday and is not after now. For
        // example, on a Wednesday (index 2) an item with dayOfWeek 2 that is not after now is
        // shown.
        if (todayItem.dayOfWeek == todayDayOfWeek && !todayItem.isAfter(today)) {
            val data = PlanNotificationData(todayItem.type)
            Log.i(LOGTAG, "Showing a notification of type ${data.type.name}")
            repository.add(PlanNotifyRequest(data))
            return
        }
        // The latest item is for another day or still ahead, so any plan notification already
        // shown is removed.
        repository.remove(NotificationGroup.PLAN)
    }
}
