/*
 * Tests the plan-reminder schedule screen as reached from Settings. openFromSettings moves the
 * navigation repository to Settings and then to PlanNotifications before building the activity.
 * waitFor polls the main looper until an expected hand-over, alarm, dialog or started activity
 * appears. The tests cover opening the screen from Settings through MainTabs, saving a weekday and
 * time into the stored schedule and alarm, showing a stored schedule, and the enable dialog when
 * notifications are off.
 */
package com.cysavio.facefitness.notify.ui.plan

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import android.widget.TimePicker
import android.widget.ToggleButton
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData.Type
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.notify.R
import com.cysavio.facefitness.notify.broadcast.plan.PlanNotificationBroadcastReceiver
import com.cysavio.facefitness.notify.ui.plan.enable.EnablePlanDialogOnScheduleScreen
import com.cysavio.facefitness.notify.view.plan.weekday.WeekdayPickerCustom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlanNotificationsActivityTest {

    @get:Rule
    val process = ProcessReset()

    private val app get() = RuntimeEnvironment.getApplication()
    private val navRepo get() = FaceFitnessComponent.instance.navigationRepository

    /**
     * Makes up to 100 passes of idle plus 50 ms, about five seconds, then fails with the label.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Settings → "reminder schedule" row, as SettingsPresenter.onPlanRequested does it, then the screen MainTabs opens. */
    private fun openFromSettings(): PlanNotificationsActivity {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        navRepo.navigateToSettings()
        navRepo.suggestChangePlan()
        // Fails early, before the activity is even built, if the hand-over did not reach
        // PlanNotifications.
        assertTrue(navRepo.currentState is Destination.PlanNotifications)
        val activity = Robolectric.buildActivity(PlanNotificationsActivity::class.java).setup().get()
        // One idle after setup lets the screen's first posted work run before the test touches its
        // views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Returns every child of the picker cast to ToggleButton. Index 0 is Monday, as the tests read
     * Wednesday at 2 and Monday and Friday at 0 and 4.
     */
    private fun PlanNotificationsActivity.weekdayToggles() =
        findViewById<WeekdayPickerCustom>(R.id.dayPicker).let { p -> (0 until p.childCount).map { p.getChildAt(it) as ToggleButton } }


    @Test
    fun settingsRowOpensTheScheduleScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        navRepo.navigateToSettings()
        // MainTabs is only created and started, which the test expects to be enough for it to
        // start the next screen after the navigation change.
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        FaceFitnessComponent.instance.settingsPresenter.onPlanRequested()
        waitFor("hand-over") { navRepo.currentState is Destination.PlanNotifications }
        waitFor("start") {
            // peekNextStartedActivity leaves the intent queued, and the ?. calls let the wait keep
            // polling while nothing has started yet.
            shadowOf(tabs).peekNextStartedActivity()?.component?.className == PlanNotificationsActivity::class.java.name
        }
    }

    @Test
    fun savedScheduleArmsThePlanAlarmAndReturnsToSettings() {
        // MainTabs created the shared channel before Settings could be reached
        app.getSystemService(NotificationManager::class.java).createNotificationChannel(NotificationChannel(
                app.getString(R.string.notify_channel_all_id), app.getString(R.string.notify_channel_all_name),
                NotificationManager.IMPORTANCE_LOW))
        val activity = openFromSettings()

        val days = activity.weekdayToggles()
        // All toggles are cleared first so that only Wednesday is chosen, whatever the screen
        // showed.
        days.forEach { it.isChecked = false }
        days[2].isChecked = true // Wednesday
        // Worked example: Wednesday at 7:45 should give one alarm whose trigger, read in the
        // default zone, is Wednesday 07:45, and one stored PLAN_READY item on Item.WEDNESDAY.
        activity.findViewById<TimePicker>(R.id.timePicker).apply { hour = 7; minute = 45 }
        activity.findViewById<android.view.View>(R.id.buSubmit).performClick()

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        waitFor("the alarm") { alarms.scheduledAlarms.isNotEmpty() }
        // single() fails if saving armed more than one alarm.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(PlanNotificationBroadcastReceiver::class.java.name,
                shadowOf(alarm.operation).savedIntent.component?.className)
        val at = java.util.Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(java.util.Calendar.WEDNESDAY, at[java.util.Calendar.DAY_OF_WEEK])
        assertEquals(7, at[java.util.Calendar.HOUR_OF_DAY])
        assertEquals(45, at[java.util.Calendar.MINUTE])
        val saved = PlanNotificationBroadcastReceiver.currentSchedule(app).single()
        assertEquals(Type.PLAN_READY, saved.type)
        assertEquals(PlanNotificationsSchedule.Item.WEDNESDAY, saved.dayOfWeek)

        // Peeks first so the wait does not consume the intent that the MainTabs check below takes.
        waitFor("back to settings") { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(navRepo.currentState is Destination.Settings)
        assertEquals(MainTabsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The screen finishes itself after handing back to Settings.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedReadyTimesAreShownAndTheEveningCheckIsLeftOut() {
        // The two ready items share 8:30. The failed item at Sunday 20:00 is stored too but must
        // not tick Sunday.
        val schedule = PlanNotificationsSchedule().apply {
            add(PlanNotificationsSchedule.Item(Type.PLAN_READY, PlanNotificationsSchedule.Item.MONDAY, 8, 30))
            add(PlanNotificationsSchedule.Item(Type.PLAN_READY, PlanNotificationsSchedule.Item.FRIDAY, 8, 30))
            add(PlanNotificationsSchedule.Item(Type.PLAN_FAILED, PlanNotificationsSchedule.Item.SUNDAY, 20, 0))
        }
        PlanNotificationBroadcastReceiver.submitSchedule(app, schedule)
        val activity = openFromSettings()

        // The schedule loads asynchronously, so the wait lasts until some day shows checked.
        waitFor("the schedule") { activity.weekdayToggles().any { it.isChecked } }
        assertEquals(app.getString(R.string.notify_plan_title), activity.findViewById<TextView>(R.id.txtvPlanTitle).text.toString())
        // Only indices 0 and 4, Monday and Friday, may be checked; Sunday at index 6 stays off
        // although a failed item sits on it.
        assertEquals(listOf(0, 4), activity.weekdayToggles().indices.filter { activity.weekdayToggles()[it].isChecked })
        val time = activity.findViewById<TimePicker>(R.id.timePicker)
        assertEquals(8, time.hour)
        assertEquals(30, time.minute)
    }

    @Test
    fun notificationsOffOffersTheEnableDialogWhichOpensAppSettings() {
        val activity = openFromSettings()
        // Notifications are turned off after the screen opened, so the check that matters happens
        // on submit.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        // Checking Monday gives the submit at least one chosen day.
        activity.weekdayToggles()[0].isChecked = true
        activity.findViewById<android.view.View>(R.id.buSubmit).performClick()
        waitFor("the dialog") {
            activity.supportFragmentManager.fragments.any { it is EnablePlanDialogOnScheduleScreen }
        }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<EnablePlanDialogOnScheduleScreen>().single()
        dialog.requireView().findViewById<android.view.View>(R.id.buEnable).performClick()

        waitFor("app settings") {
            // The intent opens the app details settings; the next line checks that its data URI's
            // scheme-specific part is the package name.
            shadowOf(activity).peekNextStartedActivity()?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        }
        assertEquals(app.packageName, shadowOf(activity).nextStartedActivity.data?.schemeSpecificPart)
        // An alarm is still armed even though notifications are off.
        assertNotNull(shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
    }
}
