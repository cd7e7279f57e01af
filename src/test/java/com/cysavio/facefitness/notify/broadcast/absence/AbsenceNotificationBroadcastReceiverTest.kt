/*
 * Exercises the absence reminder receiver by faking the last-active time in its preferences and
 * calling onReceive directly. It then waits on the shadow NotificationManager and AlarmManager:
 * awayFor writes the timestamp, receive delivers the broadcast, and waitFor polls until the
 * asynchronous post or alarm shows up. The tests check four things: the three-day alarm armed on
 * going to the background, the 3-day and 7-day notifications with their tap intents, the next
 * check four days later, and silence under three days.
 */
package com.cysavio.facefitness.notify.broadcast.absence

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.notify.broadcast.gift.GiftNotificationBroadcastReceiver
import com.cysavio.facefitness.notify.ui.plan.PlanNotificationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AbsenceNotificationBroadcastReceiverTest {

    @get:Rule
    val process = ProcessReset()

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * These are getters, so each use reads the system service of the current test's Application.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun setUp() {
        // the receiver keeps its storage in a static: drop the one of an earlier test's Application
        AbsenceNotificationBroadcastReceiver::class.java.getDeclaredField("mStorage").apply { isAccessible = true }.set(null, null)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * commit() writes synchronously, so the receiver reads the new time on its first call. For
     * example, awayFor(3 * day + 60_000) puts the last activity three days and one minute back.
     */
    private fun awayFor(millis: Long) = app.getSharedPreferences("AbsenceNotif", Context.MODE_PRIVATE).edit()
            .putLong("active", System.currentTimeMillis() - millis).commit()

    private fun receive() =
            AbsenceNotificationBroadcastReceiver().onReceive(app, Intent(app, AbsenceNotificationBroadcastReceiver::class.java))

    /**
     * Makes up to 100 passes of idle plus a 50 ms sleep, about five seconds, before failing with
     * the given label.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * singleOrNull gives null both when no alarm targets the receiver and when more than one does,
     * so a non-null result means exactly one.
     */
    private fun alarmFor(receiver: Class<*>) =
            alarms.scheduledAlarms.singleOrNull { shadowOf(it.operation).savedIntent.component?.className == receiver.name }

    @Test
    fun goingToBackgroundArmsTheThreeDayCheck() {
        val controller = Robolectric.buildActivity(PlanNotificationsActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val leftAt = System.currentTimeMillis()
        // Only pause and stop run, so the app goes to the background without the activity being
        // destroyed.
        controller.pause().stop()

        waitFor("the absence alarm") { alarmFor(AbsenceNotificationBroadcastReceiver::class.java) != null }
        val at = alarmFor(AbsenceNotificationBroadcastReceiver::class.java)!!.triggerAtTime - leftAt
        // The offset from leaving must fall in [3 days, 3 days + 1 minute), which allows for the
        // time spent in pause and stop.
        assertTrue("$at", at >= 3 * day && at < 3 * day + 60_000)
        // the gift poll starts with it while the gift was never shown
        assertTrue(alarmFor(GiftNotificationBroadcastReceiver::class.java) != null)
    }

    @Test
    fun threeAndSevenDaysAwayPostTheirRemindersToNonPurchasers() {
        awayFor(3 * day + 60_000)
        receive()
        waitFor("the 3-day reminder") { notifications.getNotification(32) != null }
        val tap = shadowOf(notifications.getNotification(32).contentIntent).savedIntent
        assertEquals(MainTabsActivity::class.java.name, tap.component?.className)
        assertEquals(32, tap.getIntExtra("notifType", -1))
        // the next check comes 4 days later, at the 7-day mark
        val next = alarmFor(AbsenceNotificationBroadcastReceiver::class.java)!!.triggerAtTime - System.currentTimeMillis()
        // Measured after the post, the delay lies in (4 days − 1 minute, 4 days], and 3 + 4 lands
        // on the 7-day mark.
        assertTrue("$next", next > 4 * day - 60_000 && next <= 4 * day)

        awayFor(7 * day + 60_000)
        receive()
        waitFor("the 7-day reminder") { notifications.getNotification(33) != null }
        assertEquals(33, shadowOf(notifications.getNotification(33).contentIntent).savedIntent.getIntExtra("notifType", -1))
    }

    @Test
    fun underThreeDaysNothingIsPosted() {
        awayFor(2 * day)
        receive()
        // Idles for a fixed half second, since there is nothing to wait for when the right result
        // is no post.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

        assertEquals(0, notifications.size())
    }
}
