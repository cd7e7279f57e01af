/*
 * Checks notification-tap routing without a full activity start. tap resets navigation to
 * Settings, creates MainTabsActivity with a notifType extra, idles the main looper, and returns
 * the repository's state. Only create runs, so the routing is expected to happen while the
 * activity is created.
 */
package com.cysavio.facefitness.app.ui.main

import android.content.Intent
import android.os.Looper
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.local.repo.nav.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A notification's tap intent (MainTabsActivity + notifType, as the factories build it) and where MainTabs routes it. */
@RunWith(RobolectricTestRunner::class)
class NotificationTapTest {

    @get:Rule
    val process = ProcessReset()

    private val navRepo get() = FaceFitnessComponent.instance.navigationRepository

    private fun tap(notifType: Int): Destination {
        // Starting from Settings makes each tap's effect visible, since a tap that changed nothing
        // would leave Settings and fail the cast.
        navRepo.navigateToSettings()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabsActivity::class.java).putExtra("notifType", notifType)
        Robolectric.buildActivity(MainTabsActivity::class.java, intent).create()
        shadowOf(Looper.getMainLooper()).idle()
        return navRepo.currentState
    }

    @Test
    fun planTapsOpenActiveProgramsOthersTheProgramsList() {
        // Types 16 and 17 must set forceActivePrograms, while 32, 33 and 48 must open the programs
        // list without it. A type that lands anywhere else fails its cast.
        assertTrue((tap(16) as Destination.ProgramsList).forceActivePrograms)
        assertTrue((tap(17) as Destination.ProgramsList).forceActivePrograms)
        for (type in listOf(32, 33, 48)) {
            assertEquals(false, (tap(type) as Destination.ProgramsList).forceActivePrograms)
        }
    }
}
