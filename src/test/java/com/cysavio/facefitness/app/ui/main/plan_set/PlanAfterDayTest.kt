/*
 * Walks one path under Robolectric from a finished day to the congratulations. Day one of the free
 * program is opened, then exercises are started and the day reported done through nav, which sets
 * the plan-notifications status to Setting. With notifications turned off through the shadow
 * NotificationManager, a new tab host shows the plan sheet on the day. Submitting opens the enable
 * dialog, whose enable button opens the app's details settings. Resuming the tab host afterwards
 * starts CongratulateActivity.
 */
package com.cysavio.facefitness.app.ui.main.plan_set

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.congrat.CongratulateActivity
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.currentDestId
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.nav
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.tapItem
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.waitUntil
import com.cysavio.facefitness.app.ui.main.plan_enable.EnablePlanDialogOnDayDetailScreen
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.PlanNotificationsUIStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6: after a finished day the plan sheet asks for a schedule; with notifications off, enabling leads to app settings, and the return to the congratulations. */
@RunWith(RobolectricTestRunner::class)
class PlanAfterDayTest {

    @get:Rule
    val process = ProcessReset()

    @Test
    fun finishedDayAsksForAPlanAndLeadsToAppSettingsThenToTheCongratulations() {
        val first = MainTabsLaunch.start()
        MainTabsLaunch.openProgram(first, "PROGRAM_000001", premium = false)
        val days = first.findViewById<RecyclerView>(R.id.recvDays)
        assertTrue(waitUntil { (days.adapter?.itemCount ?: 0) > 0 })
        days.tapItem(0)
        assertTrue(waitUntil { nav.currentState is Destination.DayDetail })
        // the exercise screen takes over, and reports the day done
        nav.startExercises()
        waitUntil { first.isFinishing }
        // completeDay is passed false; the status then has to reach Setting before the plan sheet
        // is asked for.
        nav.completeDay(false)
        assertTrue(waitUntil { (nav.currentState as? Destination.DayDetail)?.planNotificationsStatus is PlanNotificationsUIStatus.Setting })

        val context = MainTabsLaunch.context
        // Turned off before the new tab host is built, so enabling the plan cannot rely on
        // notifications and leads to settings instead.
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        // The controller is kept so the return from settings can be driven through its lifecycle
        // below.
        val controller = Robolectric.buildActivity(MainTabsActivity::class.java).setup()
        val activity: MainTabsActivity = controller.get()
        assertTrue(waitUntil { activity.currentDestId() == R.id.fragmDay })
        val sheet = activity.findViewById<View>(R.id.fragmSetPlan)
        // The wait also needs a non-zero height, so a visible but collapsed sheet does not count.
        assertTrue(waitUntil { sheet.visibility == View.VISIBLE && sheet.layoutParams.height != 0 })

        sheet.findViewById<View>(R.id.buSubmit).performClick()
        assertTrue(waitUntil { activity.currentDestId() == R.id.dlgEnablePlan })
        // single() fails the test if there is no such dialog or more than one.
        val dialog = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager
                .fragments.filterIsInstance<EnablePlanDialogOnDayDetailScreen>().single()
        dialog.requireView().findViewById<View>(R.id.buEnable).performClick()

        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // back from the app settings, the finished day is congratulated
        shadowOf(activity).clearNextStartedActivities()
        // Pause and stop stand for leaving to settings, and start and resume for coming back; the
        // queue was cleared just before, so the peek below sees only what the return starts.
        controller.pause().stop().start().resume()
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(CongratulateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
