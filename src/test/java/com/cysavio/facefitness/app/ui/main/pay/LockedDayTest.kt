/*
 * Checks what a locked premium day offers under Robolectric. Opening day one of a premium program
 * with billing unpaid shows PayForProgramSuggestDialog and moves navigation to PayForProgram. From
 * there, one test follows subscribe to SubscriptionsActivity. The other turns ads on before
 * starting, watches the ad and lands on day one, with the program's stored premium status rewarded
 * up to that day.
 */
package com.cysavio.facefitness.app.ui.main.pay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.AppTestSupport.useAdsOn
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.background
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.currentDestId
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.nav
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.programId
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.tapItem
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.waitUntil
import com.cysavio.facefitness.domain.prog.ProgramPremiumStatus
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4: a locked day of a premium program offers the paywall, or a rewarded ad that opens that day. */
@RunWith(RobolectricTestRunner::class)
class LockedDayTest {

    @get:Rule
    val process = ProcessReset()

    private val premium = "PROGRAM_000027" // Full Face Tone

    /** Billing answers unpaid: day 1 of a premium program offers subscribe (or an ad, where the config enables ads). */
    private fun offerOnDayOne(activity: MainTabsActivity): PayForProgramSuggestDialog {
        MainTabsLaunch.openProgram(activity, premium, premium = true)
        val days = activity.findViewById<RecyclerView>(R.id.recvDays)
        assertTrue(waitUntil { (days.adapter?.itemCount ?: 0) > 0 })
        days.tapItem(0)
        // Assigned inside the polled block: each pass searches the nav host's child fragments
        // again, and the wait ends once the dialog has a view.
        var dialog: PayForProgramSuggestDialog? = null
        assertTrue(waitUntil {
            dialog = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager
                    .fragments.filterIsInstance<PayForProgramSuggestDialog>().firstOrNull()
            dialog?.view != null
        })
        // Besides the dialog being shown, the shared navigation state has to be PayForProgram.
        assertTrue(nav.currentState is Destination.PayForProgram)
        // Non-null here because the asserted wait only ends once the dialog and its view exist.
        return dialog!!
    }

    @Test
    fun subscribeHandsOverToThePaywall() {
        val activity = MainTabsLaunch.start()
        val dialog = offerOnDayOne(activity)

        // Subscribe changes the navigation state first; the paywall activity is then started from
        // the tab host.
        dialog.requireView().findViewById<View>(R.id.dialog_pay_prem_tv_get_premium).performClick()
        assertTrue(waitUntil { nav.currentState is Destination.Subscriptions })
        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun watchedAdRewardsAndOpensThatDay() {
        // Ads are turned on before the tab host starts, so the dialog is built with the watch
        // button visible.
        useAdsOn(MainTabsLaunch.context)
        val activity = MainTabsLaunch.start()
        val watch = offerOnDayOne(activity).requireView().findViewById<View>(R.id.dialog_pay_prem_bu_watch_ad)

        assertEquals(View.VISIBLE, watch.visibility)
        watch.performClick()

        assertTrue(waitUntil { activity.currentDestId() == R.id.fragmDay })
        val program = programId(premium)
        // Row 0 of the day list is day 1.
        assertEquals(1.toShort(), (nav.currentState as Destination.DayDetail).dayNumber)
        // Read from the database off the main thread, which shows the reward is stored and not
        // only shown.
        val status = background { FaceFitnessDatabase.get(MainTabsLaunch.context).getProgramsDao().premiumStatus(program) }
        // The cast fails for any other status; availableDay 1 is the day the ad opened.
        assertEquals(1.toShort(), (status as ProgramPremiumStatus.PremiumRewarded).availableDay)
    }
}
