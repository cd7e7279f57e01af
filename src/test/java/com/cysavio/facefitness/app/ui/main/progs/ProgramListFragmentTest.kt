/*
 * Robolectric tests of the programs list on the Programs tab, each started through MainTabsLaunch
 * under a ProcessReset rule. The list fills asynchronously, so every check polls with waitUntil
 * instead of asserting right after start. shownPrograms pulls the card models out of the
 * fragment's three adapters by reflection. answer writes questionnaire values into the settings
 * repository, before launch or while the list is open, to steer which personal program is shown.
 * Taps are then followed through the navigation repository state and through the activities the
 * shadow activity records as started.
 */
package com.cysavio.facefitness.app.ui.main.progs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.MainTabs
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.currentDestId
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.currentFragment
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.idle
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.nav
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.programId
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.tapItem
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.waitUntil
import com.cysavio.facefitness.app.ui.main.dayCount
import com.cysavio.facefitness.app.ui.main.progs.adapter.CategoryProgramFilterAdapter
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramHeaderModel
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory.CHEEKS
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory.CHIN
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory.EYES
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory.FOREHEAD
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory.LIPS
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory.NECK
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2: the programs list of the Programs tab. */
@RunWith(RobolectricTestRunner::class)
class ProgramListFragmentTest {

    @get:Rule
    val process = ProcessReset()

    /** The cards of the three sections: regular, "Your personal program", "New winter challenge". */
    private fun shownPrograms(fragment: ProgramListFragment,
                              adapters: List<String> = listOf("programListAdapter", "yourPersonalProgramListAdapter", "newWinterChallengeProgramAdapter")
    ): List<ProgramHeaderModel> = adapters.flatMap { name ->
                val adapter = ProgramListFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(fragment)
                // Every List-typed field of an adapter is read, a null list counts as empty and
                // only ProgramHeaderModel items are kept, so the helper needs no adapter field
                // names; an adapter holding a header list and a list of other rows yields just the
                // headers.
                adapter.javaClass.declaredFields.filter { List::class.java.isAssignableFrom(it.type) }
                        .flatMap { (it.apply { isAccessible = true }.get(adapter) as List<*>?).orEmpty() }
                        .filterIsInstance<ProgramHeaderModel>()
            }

    // the age setter tells the open list; saving the zones writes both where the list reads them
    private fun answer(age: Int, vararg zones: ExerciseCategory) = MainTabs.provided<SettingsRepository>("settingsRepositoryProvider")
            .run { this.age = age.toByte(); savePreferredCategories(zones.toList()) }

    @Test
    fun listLocksPremiumProgramsAndUnlockAllLeavesForThePaywall() {
        // the recommended Full Face Tone (000027) is a premium program
        val activity = MainTabsLaunch.start()
        val fragment = activity.currentFragment() as ProgramListFragment
        // The first premium card marks the end of loading; snapshotting earlier could see an empty
        // list, and the lock check below would then check nothing.
        assertTrue(waitUntil { shownPrograms(fragment).any { it.isPremium } })

        val programs = shownPrograms(fragment)
        assertTrue(programs.any { it.isPremium })
        // billing answers unpaid: every premium card carries the lock, no free one does
        programs.forEach { assertEquals(it.remoteId, it.isPremium, it.needsPurchase) }

        // The unlock-all button is checked twice: the navigation state must become Subscriptions,
        // and SubscriptionsActivity must be the next activity started.
        activity.findViewById<View>(R.id.buUnlockAll).performClick()
        assertTrue(waitUntil { nav.currentState is Destination.Subscriptions })
        assertEquals(SubscriptionsActivity::class.java.name,
                shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun termsAndPrivacyOpenTheBrowser() {
        val activity = MainTabsLaunch.start()
        // Each link starts an ACTION_VIEW intent whose data is a URL from the monet module's
        // string resources; nextStartedActivity removes the intent it returns, so the second read
        // sees the privacy intent.
        activity.findViewById<View>(R.id.tv_terms_of_use_program_l).performClick()
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals(activity.getString(com.cysavio.facefitness.monet.R.string.link_termofuse), terms.dataString)

        activity.findViewById<View>(R.id.tv_privacy_policy_program_l).performClick()
        assertEquals(activity.getString(com.cysavio.facefitness.monet.R.string.link_privacy), shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun activeTabShowsNoActiveProgramsOnAFreshInstall() {
        val activity = MainTabsLaunch.start()
        val fragment = activity.currentFragment() as ProgramListFragment
        // Switching tabs only after cards appear keeps the empty-state check from passing on a
        // list that has not loaded yet.
        assertTrue(waitUntil { shownPrograms(fragment).isNotEmpty() })

        // Tab 1 is taken as the active-programs tab; !! fails the test if the layout has fewer
        // than two tabs.
        activity.findViewById<TabLayout>(R.id.tabsActive).getTabAt(1)!!.select()
        assertTrue(waitUntil { activity.findViewById<View>(R.id.txtvNoActive).visibility == View.VISIBLE })
    }

    @Test
    fun questionnaireAnswersShowTheirPersonalProgramAndItAndTheWinterChallengeOpenDayOne() {
        // The answers are saved before launch, so the first list already reflects age 34 with
        // forehead and neck.
        answer(34, FOREHEAD, NECK)
        val activity = MainTabsLaunch.start()
        val fragment = activity.currentFragment() as ProgramListFragment
        fun personal() = shownPrograms(fragment, listOf("yourPersonalProgramListAdapter")).map { it.remoteId }
        assertTrue(waitUntil { personal() == listOf("PROGRAM_000048") })
        // Each row is answered while the list stays open, so the personal section must follow
        // every change without a restart; the last row, 55 with cheeks and lips, leaves
        // PROGRAM_000050, which the begin button is then expected to open.
        listOf(Triple(15, arrayOf(CHIN, LIPS), "PROGRAM_000044"), Triple(45, arrayOf(FOREHEAD, NECK), "PROGRAM_000049"),
                Triple(20, arrayOf(NECK), "PROGRAM_000041"), Triple(21, arrayOf(LIPS), "PROGRAM_000029"),
                Triple(22, arrayOf(EYES), "PROGRAM_000014"), Triple(55, arrayOf(CHEEKS, LIPS), "PROGRAM_000050")).forEach { (age, zones, id) ->
            answer(age, *zones)
            assertTrue("$age ${zones.toList()}", waitUntil { personal() == listOf(id) })
        }

        // the card's begin button (and the winter card's) opens the program's detail with its days,
        // and day 1 its exercises, to an unpaid user
        fun card(button: Int) = activity.findViewById<RecyclerView?>(R.id.recvPrograms)?.findViewById<View>(button)
        listOf(R.id.btnBeginYourPersonalProgram to "PROGRAM_000050", R.id.transform_for_ny_btn_start to "PROGRAM_000067").forEach { (button, id) ->
            assertTrue(waitUntil { activity.currentDestId() == R.id.fragmPrograms && card(button) != null })
            card(button)!!.performClick()
            assertTrue(waitUntil { (nav.currentState as? Destination.ProgramDetail)?.programRemoteId == id })
            val days = activity.findViewById<RecyclerView>(R.id.recvDays)
            // The days list must have as many items as the program's stored day count.
            assertTrue(waitUntil { days.adapter?.itemCount == MainTabsLaunch.dayCount(programId(id)) })
            days.tapItem(0)
            assertTrue(id, waitUntil { activity.currentDestId() == R.id.fragmDay &&
                    (activity.findViewById<RecyclerView>(R.id.recvExercises).adapter?.itemCount ?: 0) > 0 })
            // Two back presses go from the day to the detail and then to the list, which the next
            // pass's wait relies on.
            activity.onBackPressed()
            activity.onBackPressed()
        }
    }

    @Test
    fun twoZoneUsersZoneFiltersListTheirZonesPrograms() {
        answer(55, CHEEKS, LIPS)
        val activity = MainTabsLaunch.start()
        val fragment = activity.currentFragment() as ProgramListFragment
        // This is looked up afresh on each call because the filter row is a nested RecyclerView
        // inside the programs list; first throws if no nested list has a
        // CategoryProgramFilterAdapter.
        fun filters() = activity.findViewById<RecyclerView>(R.id.recvPrograms).descendants
                .filterIsInstance<RecyclerView>().first { it.adapter is CategoryProgramFilterAdapter }
        // Scrolling and then idling lets the chip at that position be laid out;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // makes the label null.
        fun label(position: Int) = filters().run { scrollToPosition(position); idle()
            findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.txtvLabel)?.text?.toString() }
        listOf(R.string.part_cheeks to "PROGRAM_000033", R.string.part_lips to "PROGRAM_000029").forEach { (zone, id) ->
            val name = activity.getString(zone)
            // -1 marks that no chip has been found yet; the poll reassigns it and stops once a
            // chip shows the zone's label.
            var chip = -1
            assertTrue(waitUntil { chip = (0 until filters().adapter!!.itemCount).indexOfFirst { label(it) == name }; chip >= 0 })
            filters().tapItem(chip)
            // The expected program only has to be among the regular cards, not the only one.
            assertTrue(name, waitUntil { id in shownPrograms(fragment, listOf("programListAdapter")).map { it.remoteId } })
        }
    }
}
