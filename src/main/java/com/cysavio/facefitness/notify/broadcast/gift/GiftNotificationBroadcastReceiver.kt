/*
 * Polls every 30 seconds with a one-shot RTC alarm until the application reports that the gift
 * notification should show. Then it posts one gift request to the notifications repository and
 * stops rescheduling. startBroadcastLoop starts the loop, and each firing of onReceive either ends
 * it or re-arms it.
 */
package com.cysavio.facefitness.notify.broadcast.gift

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cysavio.facefitness.domain.notify.gift.GiftNotificationData
import com.cysavio.facefitness.domain.notify.gift.GiftNotifyRequest
import com.cysavio.facefitness.notify.common.castToApplication
import com.cysavio.facefitness.notify.common.castToFaceFitnessApplication
import com.cysavio.facefitness.notify.di.NotificationsComponent

internal class GiftNotificationBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val LOGTAG: String = "Face-NotifyGift"
        private const val REQCODE: Int = 4599

        fun startBroadcastLoop(appContext: Context) {
            broadcastSoon(appContext)
        }

        private fun broadcastSoon(appContext: Context) {
            // 30 * 1000L = 30,000 ms after now.
            val timestamp: Long = System.currentTimeMillis() + 30 * 1000L
            (appContext.getSystemService(AlarmManager::class.java)
                ?.set(
                    AlarmManager.RTC, timestamp,
                    PendingIntent.getBroadcast(
                        appContext.applicationContext,
                        REQCODE,
                        Intent(
                            appContext.applicationContext,
                            GiftNotificationBroadcastReceiver::class.java
                        ),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                ))
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Both casts must succeed. If either returns null, the receiver returns without re-arming,
        // and the loop ends.
        val application = context.castToApplication(LOGTAG) ?: return
        val faceFitnessApplication = context.castToFaceFitnessApplication(LOGTAG) ?: return
        // Showing the notification sets no new alarm, so polling stops until startBroadcastLoop is
        // called again.
        if (faceFitnessApplication.shouldShowGiftNotification) {
            showNotification(application)
        } else {
            // Each alarm fires once, so the loop only goes on because of this re-arm.
            broadcastSoon(context)
        }
    }

    private fun showNotification(app: Application) {
        NotificationsComponent.fromApplication(app)
            .getNotificationsRepository()
            .add(GiftNotifyRequest(GiftNotificationData()))
    }
}
