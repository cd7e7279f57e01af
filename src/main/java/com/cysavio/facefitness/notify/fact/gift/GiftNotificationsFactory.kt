/*
 * Posts and cancels one gift notification on the shared notification channel, using the base
 * factory's helpers. add creates the channel, wraps a launch of the main tabs activity in an
 * immutable pending intent, and builds the notification with a fixed title and message. It then
 * posts it under NOTIF_GIFT, and remove cancels that same id. The passed data is never read, so
 * every gift notification looks the same and replaces the one before it.
 */
package com.cysavio.facefitness.notify.fact.gift

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.cysavio.facefitness.domain.notify.NotificationGroup
import com.cysavio.facefitness.domain.notify.gift.GiftNotificationData
import com.cysavio.facefitness.notify.R
import com.cysavio.facefitness.notify.fact.internal.AndroidNotificationsFactory
import com.cysavio.facefitness.notify.fact.internal.NotificationConstants.NOTIF_GIFT

internal class GiftNotificationsFactory(
    appContext: Context,
    private val mainTabsScreenClass: Class<out Activity>,
) : AndroidNotificationsFactory<GiftNotificationData>(appContext) {

    companion object {
        /**
         * Request code for the click pending intent. With FLAG_UPDATE_CURRENT, a repeated add
         * updates the existing pending intent instead of making another.
         */
        private const val REQCODE_CLICK = 3571
    }

    override val group: NotificationGroup = NotificationGroup.GIFT

    /**
     * Checks the same channel id that add creates. Before the first add, the channel does not
     * exist yet, so this returns false.
     */
    override fun isAllowed(): Boolean {
        val channelId = appContext.getString(R.string.notify_channel_all_id)
        return isAllowed(channelId)
    }

    override fun add(data: GiftNotificationData) {
        val notifId = NOTIF_GIFT
        val channelId = createChannel(
            R.string.notify_channel_all_id,
            R.string.notify_channel_all_name
        )

        val clickIntent = Intent(appContext, mainTabsScreenClass)
            .putExtra("notifType", notifId)
        val contentIntent = PendingIntent.getActivity(
            appContext,
            REQCODE_CLICK,
            clickIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val messageText = appContext.getString(R.string.push_gift_1_message)

        val notif = notifBuilder(channelId, R.string.push_gift_1_title, messageText)
            .setContentIntent(contentIntent)
            .build()
        notifyMan.notify(notifId, notif)
    }

    override fun remove() {
        notifyMan.cancel(NOTIF_GIFT)
    }
}
