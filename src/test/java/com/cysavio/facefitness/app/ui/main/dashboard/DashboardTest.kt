/*
 * Checks the dashboard tab, which is fed by exercise completions. Each test syncs the catalogue
 * through MainTabs.syncAndEnter, which also leaves navigation at the programs list. It may then
 * write completion rows, before starting MainTabsActivity and switching the bottom navigation to
 * the dashboard. The cards fill asynchronously, so the tests poll with MainTabs.idle until a view
 * shows or a count changes, then read the texts and the repository state.
 */
package com.cysavio.facefitness.app.ui.main.dashboard

import com.cysavio.facefitness.AppTestSupport
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.MainTabs
import com.cysavio.facefitness.app.ui.main.MainTabs.currentDest
import com.cysavio.facefitness.app.ui.main.MainTabs.idle
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.app.ui.main.completeOneExercise
import com.cysavio.facefitness.common.view.nonflicker_bottomnav.NonFlickeringBottomNavigationView
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.db.entity.ExerciseCompletionEntity
import com.cysavio.facefitness.local.repo.nav.Destination
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @get:Rule
    val process = ProcessReset()

    private val navRepo get() = FaceFitnessComponent.instance.navigationRepository

    private fun openDashboard(): MainTabsActivity {
        val activity = MainTabs.start()
        // Setting selectedItemId acts as a bottom-bar tap. The assertion after idle fails early if
        // the tab did not switch.
        activity.findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav).selectedItemId = R.id.miDashboard
        idle()
        assertEquals(R.id.fragmDashboard, activity.currentDest())
        return activity
    }

    private fun MainTabsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun dashboardShowsTheActiveProgramAndHandsOverToItsDetail() {
        MainTabs.syncAndEnter()
        // One completion on day 1 of PROGRAM_000001 gives the dashboard an active program to show.
        completeOneExercise()
        val activity = openDashboard()
        // With until given, idle stops as soon as the card is visible, after at most 20 rounds of
        // 50 ms.
        idle { activity.findViewById<View>(R.id.dashboard_cardv_active).visibility == View.VISIBLE }

        assertEquals("DAILY FACE WARM-UP", activity.text(R.id.dashboard_txtv_active_title))
        activity.findViewById<View>(R.id.dashboard_cardv_active).performClick()
        idle()

        // The state's toString becomes the failure message.
        assertTrue(navRepo.currentState.toString(), navRepo.currentState is Destination.ProgramDetail)
        assertEquals(R.id.fragmProgramDetail, activity.currentDest())
    }

    @Test
    fun seeAllHandsOverToTheActivePrograms() {
        MainTabs.syncAndEnter()
        completeOneExercise()
        val activity = openDashboard()
        idle { activity.findViewById<View>(R.id.dashboard_txtv_see_all).visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.dashboard_txtv_see_all).performClick()
        idle()

        assertTrue((navRepo.currentState as Destination.ProgramsList).forceActivePrograms)
        assertEquals(R.id.fragmPrograms, activity.currentDest())
    }

    @Test
    fun withoutCompletionsTheDashboardSaysSo() {
        MainTabs.syncAndEnter()
        val activity = openDashboard()

        // With no completion rows, the title shows the empty text and the count reads "0".
        assertEquals(activity.getString(R.string.appex_dashboard_statistics_empty), activity.text(R.id.dashboard_txtv_statistics_title))
        assertEquals("0", activity.text(R.id.dashboard_txtv_chart_count))
    }

    @Test
    fun statisticsPagesCountTheWeekTheMonthAndTheTotal() {
        MainTabs.syncAndEnter()
        // today holds the number of completion rows present after one exercise.
        val today = completeOneExercise()
        // older completions, as earlier days' runs left them: 20 and 60 days ago
        val dao = FaceFitnessDatabase.get(RuntimeEnvironment.getApplication()).getExercisesDao()
        AppTestSupport.background {
            // These rows get ids 1000 and 1001, dated 20 and 60 days back. The first page counts
            // only today's rows, the second adds the 20-day row, and the third adds both. With
            // today = 1, the pages read 1, 2 and 3.
            listOf(20, 60).forEachIndexed { i, days ->
                dao.saveExerciseCompletion(ExerciseCompletionEntity(1000 + i, ExerciseCategory.EYES,
                        Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days) }))
            }
        }
        val activity = openDashboard()
        val pager = activity.findViewById<ViewPager2>(R.id.dashboard_view_pager_statistics_period)
        // The count reads "0" until the statistics load, so the test waits for it to change.
        idle { activity.text(R.id.dashboard_txtv_chart_count) != "0" }

        assertEquals(activity.getString(R.string.appex_dashboard_statistics), activity.text(R.id.dashboard_txtv_statistics_title))
        assertEquals("$today", activity.text(R.id.dashboard_txtv_chart_count))
        // setCurrentItem with smoothScroll false switches the page at once, so a single idle
        // rebinds the count.
        pager.setCurrentItem(1, false); idle()
        assertEquals("${today + 1}", activity.text(R.id.dashboard_txtv_chart_count))
        pager.setCurrentItem(2, false); idle()
        assertEquals("${today + 2}", activity.text(R.id.dashboard_txtv_chart_count))
    }
}
