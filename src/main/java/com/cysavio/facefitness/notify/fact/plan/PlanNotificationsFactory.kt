/*
 * Posts the plan-ready or plan-failed notification, choosing its id, title and message from the
 * data's type. remove cancels both ids. Unlike the gift factory, the click goes through a
 * TaskStackBuilder, so opening the main tabs activity also rebuilds the parent back stack declared
 * for that activity. The channel is the shared one that isAllowed checks, so that check is false
 * until the first add has created it.
 */
package com.cysavio.facefitness.notify.fact.plan

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.TaskStackBuilder

import com.cysavio.facefitness.domain.notify.NotificationGroup
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData.Type
import com.cysavio.facefitness.notify.R
import com.cysavio.facefitness.notify.fact.internal.AndroidNotificationsFactory
import com.cysavio.facefitness.notify.fact.internal.NotificationConstants.NOTIF_PLAN_FAILED
import com.cysavio.facefitness.notify.fact.internal.NotificationConstants.NOTIF_PLAN_READY

internal class PlanNotificationsFactory(
    appContext: Context,
    private val mainTabsScreenClass: Class<out Activity>,
) : AndroidNotificationsFactory<PlanNotificationData>(appContext) {

    companion object {
        /**
         * Request code for the click pending intent, shared by both plan types.
         */
        private const val REQCODE_CLICK = 2648
    }

    override val group: NotificationGroup = NotificationGroup.PLAN

    override fun isAllowed(): Boolean {
        val channelId = appContext.getString(R.string.notify_channel_all_id)
        return isAllowed(channelId)
    }

    override fun add(data: PlanNotificationData) {
        val channelId = createChannel(
            R.string.notify_channel_all_id,
            R.string.notify_channel_all_name
        )

        // These vals are declared without values and assigned once in the exhaustive when below. A
        // new Type value without a branch leaves them unassigned and fails to compile.
        val notifId: Int
        val titleRes: Int
        val textRes: Int
        when (data.type) {
            Type.PLAN_READY -> {
                notifId = NOTIF_PLAN_READY
                // The ready type uses the morning strings, and the failed type uses the evening
                // strings.
                titleRes = R.string.push_morning_title
                textRes = R.string.push_morning_message
            }
            Type.PLAN_FAILED -> {
                notifId = NOTIF_PLAN_FAILED
                titleRes = R.string.push_evening_title
                textRes = R.string.push_evening_message
            }
        }

        // The extra carries the posted notification id, for example 16 for PLAN_READY or 17 for
        // PLAN_FAILED.
        val clickIntent = Intent(appContext, mainTabsScreenClass)
            .putExtra("notifType", notifId)
        // addNextIntentWithParentStack places the activity's declared parents beneath it, so Back
        // from the opened screen goes to them.
        val contentIntent = TaskStackBuilder
            .create(appContext)
            .addNextIntentWithParentStack(clickIntent)
            .getPendingIntent(REQCODE_CLICK, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val messageText = appContext.getString(textRes)

        val notif = notifBuilder(channelId, titleRes, messageText)
            .setContentIntent(contentIntent)
            .build()

        notifyMan.notify(notifId, notif)
    }

    /**
     * Either id may be showing, so both are cancelled. Cancelling an id that is not shown does
     * nothing.
     */
    override fun remove() {
        notifyMan.cancel(NOTIF_PLAN_READY)
        notifyMan.cancel(NOTIF_PLAN_FAILED)
    }
}
