/*
 * Base for the app's notification factories, holding the application context. Subclasses call
 * createChannel to register a channel and get its id, then notifBuilder for a styled builder, then
 * post or cancel through notifyMan. isAllowed(channelId) is true only when app notifications are
 * enabled and that channel exists and is not turned off.
 */
package com.cysavio.facefitness.notify.fact.internal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.cysavio.facefitness.domain.notify.NotificationsFactory
import com.cysavio.facefitness.notify.R

internal abstract class AndroidNotificationsFactory<DataType: Any>(
    protected val appContext: Context
) : NotificationsFactory<DataType> {

    /**
     * Looked up from the context on each access rather than cached. The non-null assertion throws
     * if the service is missing.
     */
    protected val notifyMan get() = appContext.getSystemService(NotificationManager::class.java)!!
    private val notifyManOld get() = appContext.getSystemService(NotificationManagerCompat::class.java)

    protected fun isAllowed(channelId: String): Boolean {
        return if (notifyMan.areNotificationsEnabled()) {
            // A channel that was never created counts as not allowed.
            val channel = notifyMan.getNotificationChannel(channelId) ?: return false
            channel.importance != NotificationManager.IMPORTANCE_NONE
        } else {
            false
        }
    }

    /**
     * Subclasses call this on every add. Re-creating an existing channel id keeps the importance
     * the user has set, so repeated calls do not undo their choice.
     */
    protected fun createChannel(idRes: Int, nameRes: Int): String {
        val channelId = appContext.getString(idRes)

        val channel = NotificationChannel(
            channelId,
            appContext.getString(nameRes),
            NotificationManager.IMPORTANCE_LOW
        )
        notifyMan.createNotificationChannel(channel)

        return channelId
    }

    /**
     * The message is used as both the collapsed text and the expanded big text, so long messages
     * can be read in full. Auto-cancel dismisses the notification when it is tapped.
     */
    protected fun notifBuilder(channelId: String, titleRes: Int, message: String): NotificationCompat.Builder {
        val style = NotificationCompat.BigTextStyle()
            .bigText(message)

        return NotificationCompat.Builder(appContext, channelId)
            .setStyle(style)
            .setContentTitle(appContext.getString(titleRes))
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_logo)
            .setAutoCancel(true)
    }
}
