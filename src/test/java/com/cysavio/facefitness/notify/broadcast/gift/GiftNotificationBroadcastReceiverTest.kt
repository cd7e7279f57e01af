/*
 * Checks the gift push receiver by setting the flag it reads in the "application" preferences and
 * calling onReceive directly. When the flag is set, the test expects notification 48 with a
 * MainTabs tap and nothing on a second delivery. When the flag is not set, it expects no post and
 * the receiver re-armed about 30 seconds later.
 */
package com.cysavio.facefitness.notify.broadcast.gift

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftNotificationBroadcastReceiverTest {

    @get:Rule
    val process = ProcessReset()

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** What FaceFitnessLifecycleCallbacks stores once the user got past welcome and paywall. */
    private fun giftReached() = app.getSharedPreferences("application", Context.MODE_PRIVATE).edit()
            .putBoolean("giftReached", true).commit()

    private fun receive() =
            GiftNotificationBroadcastReceiver().onReceive(app, Intent(app, GiftNotificationBroadcastReceiver::class.java))

    /**
     * Makes up to 20 passes of idle plus 50 ms, about one second, and ends early once any
     * notification is posted.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); if (notifications.size() > 0) return; Thread.sleep(50) }

    @Test
    fun reachedGiftIsPushedOnce() {
        giftReached()

        receive()
        settle()

        val tap = shadowOf(notifications.getNotification(48).contentIntent).savedIntent
        assertEquals(MainTabsActivity::class.java.name, tap.component?.className)
        assertEquals(48, tap.getIntExtra("notifType", -1))

        // cancelAll clears the posted notification, so a zero count after the second receive shows
        // the receiver itself stayed silent.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        receive()
        settle()
        assertEquals(0, notifications.size())
    }

    @Test
    fun notYetReachedPostsNothingAndPollsAgain() {
        val before = System.currentTimeMillis()
        receive()
        settle()

        assertEquals(0, notifications.size())
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(GiftNotificationBroadcastReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
        // The alarm must fire 30 to 31 seconds after the call began; the extra second covers the
        // time onReceive took.
        assertTrue(alarm.triggerAtTime - before in 30_000L..31_000L)
    }
}
