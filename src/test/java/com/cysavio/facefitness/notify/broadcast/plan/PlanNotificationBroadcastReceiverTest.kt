/*
 * Tests the plan reminder receiver against a real synced catalogue in the app database.
 * startedProgram fills the programs off the main thread and gives them a start date.
 * submitSchedule stores a schedule and arms the alarm, and receive calls onReceive directly. The
 * tests then poll the shadow NotificationManager and read back the stored schedule and the next
 * alarm, covering the ready reminder, the evening plan-failed check, a finished day dropping that
 * check, a change to summer time, and no started program.
 */
package com.cysavio.facefitness.notify.broadcast.plan

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.domain.common.file.FileResolversHolder
import com.cysavio.facefitness.domain.common.src.FitnessObjectsSource
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData.Type
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.file.ExercisesInternalStorageFileResolver
import com.cysavio.facefitness.local.file.ProgramInternalStorageFileResolver
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository
import com.cysavio.facefitness.remote.res.fetch.ResourcesStreamsSource
import com.cysavio.facefitness.remote.res.parse.GsonParsersHolder
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlanNotificationBroadcastReceiverTest {

    @get:Rule
    val process = ProcessReset()

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        // the receiver keeps its storage in a static: drop the one of an earlier test's Application
        PlanNotificationBroadcastReceiver::class.java.getDeclaredField("mStorage").apply { isAccessible = true }.set(null, null)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Runs the work on the io scheduler and blocks the test thread for up to 20 seconds; an error
     * thrown by the work is rethrown here.
     */
    private fun io(work: () -> Unit) = Completable.fromAction(work).subscribeOn(Schedulers.io()).blockingAwait(20, TimeUnit.SECONDS)

    /** The catalogue as the welcome sync fills it, with the user's programs started. */
    private fun startedProgram() = io {
        val parsers = GsonParsersHolder()
        SynchronizationRepository(app, listOf(FitnessObjectsSource(ResourcesStreamsSource(app), parsers.programsParser, parsers.exercisesParser)),
                FileResolversHolder(ProgramInternalStorageFileResolver(app), ExercisesInternalStorageFileResolver(app))).sync()
        // Sets startDate to 1 on every row, giving every program a nonzero start.
        // noStartedProgramNoReminder skips this step and expects no reminder.
        FaceFitnessDatabase.get(app).openHelper.writableDatabase.execSQL("UPDATE Programs SET startDate = 1")
    }

    /** An item of today's weekday at 00:00, so it is always due when the alarm fires. */
    private fun todayAtMidnight(type: Type) = PlanNotificationsSchedule.Item(type,
            PlanNotificationsSchedule.Item(type, Calendar.getInstance()).dayOfWeek, 0, 0)

    private fun receive() {
        PlanNotificationBroadcastReceiver().onReceive(app, Intent(app, PlanNotificationBroadcastReceiver::class.java))
    }

    /**
     * Returns as soon as any notification exists, not only the given id, so callers fetch
     * getNotification(id) themselves. It waits about five seconds before failing.
     */
    private fun waitForNotification(id: Int) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (notifications.allNotifications.isNotEmpty()) return
            Thread.sleep(50)
        }
        throw AssertionError("no notification $id")
    }

    /**
     * Idles for a fixed half second, for cases whose expected result is no notification.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    @Test
    fun dueReminderIsPostedWithItsTapAndTheEveningCheckIsArmed() {
        startedProgram()
        // submitSchedule stores the schedule and arms the receiver's alarm; the tests read both
        // back through currentSchedule and the AlarmManager shadow.
        PlanNotificationBroadcastReceiver.submitSchedule(app, PlanNotificationsSchedule().apply { add(todayAtMidnight(Type.PLAN_READY)) })

        receive()
        waitForNotification(16)

        val posted = notifications.getNotification(16)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainTabsActivity::class.java.name, tap.component?.className)
        assertEquals(16, tap.getIntExtra("notifType", -1))
        // the 20:00 "plan failed" check joins today's schedule, and the receiver is armed again
        val evening = PlanNotificationBroadcastReceiver.currentSchedule(app).single { it.type == Type.PLAN_FAILED }
        // Worked example: the failed item takes today's weekday with 20 and 0, so a Wednesday
        // ready item at 00:00 adds a failed item on Wednesday at 20:00.
        assertEquals(listOf(todayAtMidnight(Type.PLAN_READY).dayOfWeek, 20, 0), listOf(evening.dayOfWeek, evening.hours, evening.min))
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(PlanNotificationBroadcastReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
        // The re-armed alarm must lie after the current time.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
    }

    @Test
    fun eveningCheckPostsPlanFailedWhenTheDayWasNotDone() {
        startedProgram()
        PlanNotificationBroadcastReceiver.submitSchedule(app, PlanNotificationsSchedule().apply { add(todayAtMidnight(Type.PLAN_FAILED)) })

        receive()
        waitForNotification(17)

        assertEquals(17, shadowOf(notifications.getNotification(17).contentIntent).savedIntent.getIntExtra("notifType", -1))
    }

    @Test
    fun dayDoneDropsTheEveningCheck() {
        startedProgram()
        PlanNotificationBroadcastReceiver.submitSchedule(app, PlanNotificationsSchedule().apply { add(todayAtMidnight(Type.PLAN_FAILED)) })
        // notifyPlanCompleted runs through io before receive, so the finished day is already
        // recorded when the evening item comes due.
        io { FaceFitnessComponent.instance.notificationsRepository.notifyPlanCompleted() }

        receive()
        settle()

        assertEquals(0, notifications.size())
        // The finished day removes the evening item, leaving the stored schedule empty.
        assertTrue(PlanNotificationBroadcastReceiver.currentSchedule(app).none())
    }

    @Test
    fun alarmIsArmedOnTheSlotsWallClockMinuteAcrossAChangeToSummerTime() {
        // a zone whose summer time starts this Monday at 01:00, as Berlin's starts one Sunday in March
        val monday = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            // Steps back one day at a time to the most recent Monday in UTC, which is today if
            // today is Monday.
            while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) add(Calendar.DAY_OF_MONTH, -1)
        }
        // The zone has a raw offset of 0 and summer time from that Monday at 01:00 to the 1st of
        // the month three months later at 01:00. A day-of-week of 0 makes each start and end an
        // exact day of the month, and (month + 3) % 12 wraps: month 10 (November) gives 1
        // (February).
        val zone = SimpleTimeZone(0, "SummerFromMonday", monday.get(Calendar.MONTH), monday.get(Calendar.DAY_OF_MONTH), 0, 3_600_000,
                (monday.get(Calendar.MONTH) + 3) % 12, 1, 0, 3_600_000)
        val saved = TimeZone.getDefault()
        // Calendar.getInstance() with no zone reads this default.
        TimeZone.setDefault(zone)
        try {
            PlanNotificationBroadcastReceiver.submitSchedule(app, PlanNotificationsSchedule().apply {
                add(PlanNotificationsSchedule.Item(Type.PLAN_READY, PlanNotificationsSchedule.Item.SUNDAY, 21, 30))
            })

            val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
            val at = Calendar.getInstance(zone).apply { timeInMillis = alarm.triggerAtTime }
            // The Sunday after the change must come out at exactly 21:30:00.000 wall time; an
            // alarm computed with the offset from before the change would be one hour off.
            assertEquals(listOf(Calendar.SUNDAY, 21, 30, 0, 0), listOf(Calendar.DAY_OF_WEEK, Calendar.HOUR_OF_DAY,
                    Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).map(at::get))
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        } finally {
            // Restores the zone so later tests run in the usual default.
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun noStartedProgramNoReminder() {
        // Without startedProgram the database holds no started program, so the due item must post
        // nothing.
        PlanNotificationBroadcastReceiver.submitSchedule(app, PlanNotificationsSchedule().apply { add(todayAtMidnight(Type.PLAN_READY)) })

        receive()
        settle()

        assertEquals(0, notifications.size())
    }
}
