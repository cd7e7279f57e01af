/*
 * Checks the free program's detail screen under Robolectric, with days marked done through
 * MainTabsLaunch before the screen opens. When a day was completed today, tapping the next day
 * shows the wait-for-tomorrow dialog. When every day was completed with yesterday's date, the
 * restart button shows, and restarting clears the progress while keeping the program detail open.
 */
package com.cysavio.facefitness.app.ui.main.progdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.completeDays
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.currentDestId
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.dayCompleted
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.programId
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.tapItem
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.waitUntil
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.yesterday
import com.cysavio.facefitness.app.ui.main.dayCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: a program's detail, its days, the wait-for-tomorrow dialog and restart. */
@RunWith(RobolectricTestRunner::class)
class ProgramDetailFragmentTest {

    @get:Rule
    val process = ProcessReset()

    @Test
    fun dayDoneTodayMakesTheNextOneWaitForTomorrow() {
        val activity = MainTabsLaunch.start()
        val program = programId("PROGRAM_000001")
        // The range 1..1 completes day 1 only.
        completeDays(program, 1..1)

        MainTabsLaunch.openProgram(activity, "PROGRAM_000001", premium = false)
        val days = activity.findViewById<RecyclerView>(R.id.recvDays)
        // Waits for every day row, so index 1 below exists.
        assertTrue(waitUntil { days.adapter?.itemCount == MainTabsLaunch.dayCount(program) })

        // Index 1 is day 2, the day after the completed one.
        days.tapItem(1)
        assertTrue(waitUntil { activity.currentDestId() == R.id.dlgWaitForTomorrow })
    }

    @Test
    fun completedProgramRestarts() {
        val activity = MainTabsLaunch.start()
        val program = programId("PROGRAM_000001")
        // Completes every day, 1 through dayCount, with yesterday's date.
        completeDays(program, 1..MainTabsLaunch.dayCount(program), yesterday())

        MainTabsLaunch.openProgram(activity, "PROGRAM_000001", premium = false)
        val restart = activity.findViewById<View>(R.id.buRestart)
        assertTrue(waitUntil { restart.visibility == View.VISIBLE })

        restart.performClick()
        // Restart clears the first day and the screen stays on the program detail; the last day is
        // checked too, so both ends of the range are covered.
        assertTrue(waitUntil { !dayCompleted(program, 1) })
        assertEquals(R.id.fragmProgramDetail, activity.currentDestId())
        assertFalse(dayCompleted(program, MainTabsLaunch.dayCount(program)))
    }
}
