/*
 * Posts the absence reminder notification for a 3-day or 7-day absence and cancels it again. add
 * picks title, text and a type code from the period, builds a tap intent to mainTabsScreenClass
 * carrying that code, and posts on the shared all-notifications channel. The type code doubles as
 * the notification id, so posting the same period again replaces the earlier notification while
 * the two periods can be shown side by side.
 */
package com.cysavio.facefitness.notify.fact.absence

import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.cysavio.facefitness.domain.notify.NotificationGroup
import com.cysavio.facefitness.domain.notify.absence.AbsenceNotificationData
import com.cysavio.facefitness.notify.R
import com.cysavio.facefitness.notify.fact.common.NotificationsContract
import com.cysavio.facefitness.notify.fact.internal.AndroidNotificationsFactory

internal class AbsenceNotificationsFactory (
    appContext: Context,
    private val mainTabsScreenClass: Class<out Activity>
) : AndroidNotificationsFactory<AbsenceNotificationData>(appContext) {

    override val group: NotificationGroup = NotificationGroup.ABSENCE

    /**
     * Checked against the all-notifications channel id, the same channel add posts on.
     */
    override fun isAllowed() : Boolean = isAllowed(appContext.getString(R.string.notify_channel_all_id))

    override fun add(data: AbsenceNotificationData) {
        val channelId = createChannel(
            R.string.notify_channel_all_id,
            R.string.notify_channel_all_name
        )

        val notificationTitle: Int
        val notificationText: String
        val notificationsType: Int

        when (data.period) {
            AbsenceNotificationData.Period.DAYS_3 -> {
                notificationTitle = R.string.push_reminder_3days_title
                notificationText = appContext.getString(R.string.push_reminder_3days_message)
                notificationsType = NotificationsContract.VALUE_NOTIFTYPE_ABSENCE_3
            }
            AbsenceNotificationData.Period.WEEK -> {
                notificationTitle = R.string.push_reminder_7days_title
                notificationText = appContext.getString(R.string.push_reminder_7days_message)
                notificationsType = NotificationsContract.VALUE_NOTIFTYPE_ABSENCE_7
            }
        }

        val intent : Intent = Intent(appContext, mainTabsScreenClass).apply {
            putExtra(NotificationsContract.EXTRA_NOTIF_TYPE, notificationsType)
        }

        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras with the latest type; FLAG_IMMUTABLE stops receivers from altering it.
        val contentIntent : PendingIntent =
            PendingIntent.getActivity(
                appContext, REQCODE_CLICK, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val n : Notification = notifBuilder(channelId, notificationTitle, notificationText)
            .setContentIntent(contentIntent)
            .build()

        notifyMan.notify(notificationsType, n)
    }

    /**
     * remove takes no period, so both ids are cancelled; cancelling an id that is not shown has no
     * effect.
     */
    override fun remove() {
        notifyMan.cancel(NotificationsContract.VALUE_NOTIFTYPE_ABSENCE_3)
        notifyMan.cancel(NotificationsContract.VALUE_NOTIFTYPE_ABSENCE_7)
    }

    companion object {

        private const val REQCODE_CLICK = 2479

    }

}
