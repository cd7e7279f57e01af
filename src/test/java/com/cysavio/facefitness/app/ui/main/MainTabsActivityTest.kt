/*
 * Checks the tab host through MainTabsLaunch. start syncs the content, forces a destination and
 * builds MainTabsActivity. The tests then compare the NavController's destination id with the
 * navigation repository's state. Bottom-bar taps must move both and mark the matching label
 * selected. Notification intents carry a notifType extra that chooses which programs-list variant
 * opens.
 */
package com.cysavio.facefitness.app.ui.main

import android.content.Intent
import android.view.View
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.currentDestId
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.nav
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.waitUntil
import com.cysavio.facefitness.local.repo.nav.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: the tab host, its bottom bar and the notification-tap routing. */
@RunWith(RobolectricTestRunner::class)
class MainTabsActivityTest {

    @get:Rule
    val process = ProcessReset()

    @Test
    fun bottomBarMovesBetweenTabs() {
        val activity = MainTabsLaunch.start()
        assertEquals(R.id.fragmPrograms, activity.currentDestId())

        activity.findViewById<View>(R.id.miSettings).performClick()
        // Switching tabs is asynchronous, so the test polls for up to waitUntil's default of 8000
        // ms.
        assertTrue(waitUntil { activity.currentDestId() == R.id.fragmSettings })
        assertEquals(Destination.Settings, nav.currentState)
        assertTrue(activity.findViewById<View>(R.id.textmiSettings).isSelected)

        activity.findViewById<View>(R.id.miPrograms).performClick()
        assertTrue(waitUntil { activity.currentDestId() == R.id.fragmPrograms })
        assertTrue(activity.findViewById<View>(R.id.textmiPrograms).isSelected)
    }

    @Test
    fun notificationTapsRouteByType() {
        // Launching with type 16 must leave the repository at ProgramsList with
        // forceActivePrograms set.
        val plan = Intent(MainTabsLaunch.context, MainTabsActivity::class.java).putExtra("notifType", 16)
        MainTabsLaunch.start(plan)
        // Comparing classes first reports a wrong destination plainly, before the cast on the next
        // line could throw.
        assertEquals(Destination.ProgramsList(true).javaClass, nav.currentState.javaClass)
        assertTrue((nav.currentState as Destination.ProgramsList).forceActivePrograms)
    }

    @Test
    fun absenceAndGiftTapsOpenTheWholeListAndUnknownTypesFail() {
        val activity = MainTabsLaunch.start(dest = Destination.Settings)
        // newIntent delivers the tap to the running activity, which started on Settings. It must
        // move to the full programs list.
        MainTabsLaunch.controller.newIntent(Intent().putExtra("notifType", 33))
        assertTrue(waitUntil { activity.currentDestId() == R.id.fragmPrograms })
        assertTrue(!(nav.currentState as Destination.ProgramsList).forceActivePrograms)

        // An unknown type is expected to raise an Error from the intent handling, not to be
        // ignored.
        assertThrows(Error::class.java) { MainTabsLaunch.controller.newIntent(Intent().putExtra("notifType", 99)) }
    }
}
