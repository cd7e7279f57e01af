/*
 * Sends an absence reminder when the app stays in the background for three days or more, by arming
 * an alarm that later fires this receiver. The foreground call writes Long.MAX_VALUE as the last
 * activity time and cancels the pending alarm. The background call stores the current time and
 * arms the alarm three days ahead. When the alarm fires, the elapsed time picks the WEEK or DAYS_3
 * period and the request goes to the notifications repository. After DAYS_3 a second alarm is
 * armed four days later, so that the WEEK check lands at day seven.
 */
package com.cysavio.facefitness.notify.broadcast.absence

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.cysavio.facefitness.domain.notify.NotificationGroup
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.domain.notify.absence.AbsenceNotificationData
import com.cysavio.facefitness.domain.notify.absence.AbsenceNotificationData.Period
import com.cysavio.facefitness.domain.notify.absence.AbsenceNotifyRequest
import com.cysavio.facefitness.notify.common.castToApplication
import com.cysavio.facefitness.notify.di.NotificationsComponent

internal class AbsenceNotificationBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val LOGTAG: String = "Face-NotifyAbsence"
        /**
         * 1000 * 60 * 60 * 24 = 86,400,000 ms.
         */
        private const val MILLIS_PER_DAY: Long = 1000 * 60 * 60 * 24
        /**
         * The set and cancel calls build the same request code and intent, so they refer to one
         * PendingIntent. A new set replaces a pending alarm, and a cancel finds it.
         */
        private const val REQCODE: Int = 6835
        @Volatile private var mStorage: AbsenceNotificationStorage? = null

        private fun storage(appContext: Context): AbsenceNotificationStorage {
            return mStorage ?: synchronized(this) {
                mStorage ?: AbsenceNotificationStorage(appContext).also { mStorage = it }
            }
        }

        fun notifyApplicationInForeground(appContext: Context) {
            // Long.MAX_VALUE acts as the foreground marker: it makes the elapsed time in onReceive
            // negative, and the marker check there then returns without doing anything.
            storage(appContext).lastActivityTime = Long.MAX_VALUE
            (appContext.getSystemService(AlarmManager::class.java)
                ?.cancel(
                    PendingIntent.getBroadcast(
                        appContext.applicationContext,
                        REQCODE,
                        Intent(
                            appContext.applicationContext,
                            AbsenceNotificationBroadcastReceiver::class.java
                        ),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                ))
        }

        fun notifyApplicationInBackground(appContext: Context) {
            storage(appContext).lastActivityTime = System.currentTimeMillis()
            registerNextBroadcast(appContext, 3)
        }

        private fun registerNextBroadcast(appContext: Context, plusDays: Int) {
            // For example, plusDays = 3 adds 259,200,000 ms. AlarmManager.RTC does not wake the
            // device, so delivery can slip to the next wake-up.
            val timestamp: Long = System.currentTimeMillis() + MILLIS_PER_DAY * plusDays
            (appContext.getSystemService(AlarmManager::class.java)
                ?.set(
                    AlarmManager.RTC, timestamp,
                    PendingIntent.getBroadcast(
                        appContext.applicationContext,
                        REQCODE,
                        Intent(
                            appContext.applicationContext,
                            AbsenceNotificationBroadcastReceiver::class.java
                        ),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                ))
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val application: Application = context.castToApplication(LOGTAG) ?: return
        val storage: AbsenceNotificationStorage = storage(context)
        // If no time was ever stored, the storage getter returns the current time, so the elapsed
        // time is about zero and the else branch below applies.
        val elapsedTime: Long = System.currentTimeMillis() - storage.lastActivityTime
        val repository: NotificationsRepository =
            NotificationsComponent.fromApplication(application).getNotificationsRepository()
        val absencePeriod: Period
        when {
            // The week check has to come first, because any span of seven days or more also passes
            // the three-day test.
            elapsedTime >= MILLIS_PER_DAY * 7 -> absencePeriod = Period.WEEK
            elapsedTime >= MILLIS_PER_DAY * 3 -> absencePeriod = Period.DAYS_3
            // A negative value means the clock moved back or the foreground marker is set. With
            // the marker set nothing happens; otherwise the count restarts from now and the check
            // is armed 3 days ahead.
            elapsedTime < 0 -> {
                if (storage.lastActivityTime == Long.MAX_VALUE) return
                Log.w(LOGTAG, "Time has been moved backward. Reset absence counting")
                storage.lastActivityTime = System.currentTimeMillis()
                repository.remove(NotificationGroup.ABSENCE)
                registerNextBroadcast(context, 3)
                return
            }

            else -> {
                // Less than three days have passed, so nothing is shown and no new alarm is armed.
                return
            }
        }
        Log.i(LOGTAG, "Showing notifications after ${elapsedTime}ms of inactivity")
        repository.add(AbsenceNotifyRequest(AbsenceNotificationData(absencePeriod)))
        when (absencePeriod) {
            // An alarm set 3 days after going to the background plus 4 more fires at day 7, where
            // the WEEK branch applies; WEEK arms nothing further.
            Period.DAYS_3 -> registerNextBroadcast(context, 4)
            else -> {
                // noevent
            }
        }
    }
}
