/*
 * Drives the paywall screen through Robolectric and checks where each control leads. openPaywall
 * calls nav.suggestPremium() and builds SubscriptionsActivity, with or without the intent that
 * show(caller, true) produces. settle lets posted main-thread work and short background work
 * finish by idling the looper for a fixed span of wall time. Each test then clicks real views, or
 * in one case calls the presenter, and reads back three things: the navigation repository's state,
 * the next started activity and the nav host's current destination. A ProcessReset rule wraps
 * every test.
 */
package com.cysavio.facefitness.monet.ui.sub

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.sub.milk.MilkWomanFragment
import com.cysavio.facefitness.monet.ui.sub.milk.view.FifthScreenCompoundView
import com.cysavio.facefitness.monet.ui.sub.milk.view.ThreeDayTrialInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SubscriptionsActivityTest {

    @get:Rule
    val process = ProcessReset()

    private val app = RuntimeEnvironment.getApplication()
    private val nav get() = FaceFitnessComponent.instance.navigationRepository

    /** From the welcome destination, as WelcomePresenter hands over with the close timer, or as MainTabsActivity.moveTo without. */
    private fun openPaywall(closeTimer: Boolean): ActivityController<SubscriptionsActivity> {
        // This runs before the activity is built. Later assertions expect
        // Destination.Subscriptions to stay the state while a close is blocked or pending.
        nav.suggestPremium()
        val intent = if (closeTimer) {
            // A plain Activity serves as the caller only to capture the intent that show(caller,
            // true) starts, so the timed paywall gets whatever extras show puts on it.
            val caller = Robolectric.buildActivity(android.app.Activity::class.java).get()
            SubscriptionsActivity.show(caller, true)
            shadowOf(caller).nextStartedActivity
        } else Intent(app, SubscriptionsActivity::class.java)
        // setup() takes the activity through create, start and resume, and settle() runs before
        // the controller is returned so first-layout work has already happened.
        return Robolectric.buildActivity(SubscriptionsActivity::class.java, intent).setup().also { settle() }
    }

    /**
     * Idles the main looper every 20 ms until ms milliseconds of wall time have passed. The
     * do-while makes at least one pass even for ms = 0, and the default of 300 gives about 15
     * passes; sleeping between passes lets work on other threads post back to the main thread.
     */
    private fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } while (System.currentTimeMillis() < end)
    }

    /**
     * Takes the first child fragment of the navHost container; the !! fails the test if the
     * container holds no fragment.
     */
    private fun SubscriptionsActivity.milkWoman() =
        supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments.first() as Fragment

    /**
     * Takes the first child of the variant container, which the first test expects to be a
     * FifthScreenCompoundView.
     */
    private fun SubscriptionsActivity.variant() =
        findViewById<FrameLayout>(R.id.layout_start_subscribe_parent).getChildAt(0)

    @Test
    fun paywallShowsItsVariantTrialDialogAndKeepsCloseLockedWhileTimed() {
        val activity = openPaywall(closeTimer = true).get()

        // With the close timer, the variant is the fifth screen, the close icon is hidden and the
        // countdown text is shown in its place.
        assertTrue(activity.variant() is FifthScreenCompoundView)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.subs_iv_close).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.subs_tv_close_time).visibility)

        activity.findViewById<View>(R.id.subs_tv_cancel_anytime).performClick()
        settle()
        // The dialog lives in the paywall fragment's parent fragment manager; single() fails if
        // there is none or more than one.
        val dialog = activity.milkWoman().parentFragmentManager.fragments.filterIsInstance<ThreeDayTrialInfoDialog>().single()
        // the year's price from the store's product details
        assertEquals(app.getString(R.string.subs_year2, "$39.99"), dialog.requireArguments().getString("price"))
        dialog.dismissNow()
        // the year row's per-month line: the year price over 12
        val yearRow = activity.findViewById<RecyclerView>(R.id.subs_rv_price).getChildAt(0)
        // Worked example: $39.99 / 12 = 3.3325, which shown to two places is $3.33.
        assertEquals("$3.33 / month", yearRow.findViewById<TextView>(R.id.item_subs_tv_price_per_month_new).text.toString())

        // While the timer runs, neither the close zone nor back leaves the screen: the state stays
        // Subscriptions and no activity is started.
        activity.findViewById<View>(R.id.subs_fl_close_active_zone).performClick()
        activity.onBackPressed()
        settle()
        assertTrue(nav.currentState is Destination.Subscriptions)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun termsOpenTheBrowserAndCloseReturnsToMainTabs() {
        val controller = openPaywall(closeTimer = false)
        val activity = controller.get()

        activity.findViewById<TextView>(R.id.subs_tv_terms_of_use).performClick()
        // nextStartedActivity takes the browser intent off the queue, so the later check sees only
        // the MainTabs intent.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(app.getString(R.string.link_termofuse)), browser.data)

        // the links and close are one-shot until the paywall starts again (back from the browser)
        activity.findViewById<View>(R.id.subs_fl_close_active_zone).performClick()
        settle()
        assertTrue(nav.currentState is Destination.Subscriptions)
        // A full pause-to-resume round re-arms the close zone. Because the first click was
        // ignored, only the second click below leads to ProgramsList and MainTabs.
        controller.pause().stop().restart().start().resume()
        settle()

        activity.findViewById<View>(R.id.subs_fl_close_active_zone).performClick()
        settle()
        assertTrue(nav.currentState is Destination.ProgramsList)
        assertEquals(MainTabsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun purchaseAttemptLeavesTheUserUnpaidOnThePaywall() {
        val activity = openPaywall(closeTimer = false).get()

        activity.findViewById<View>(R.id.subs_btn_continue).performClick()
        // The longer 1500 ms wait gives the purchase flow time to answer before the checks. The
        // user must still be on the fragmMilkWoman destination, with nothing started and the
        // activity not finishing.
        settle(1500)

        assertTrue(nav.currentState is Destination.Subscriptions)
        assertFalse(activity.isFinishing)
        assertEquals(R.id.fragmMilkWoman, activity.findNavController(R.id.navHost).currentDestination?.id)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signUpOptionsLeadToChocolateWomanWhoseLimitedContinueCloses() {
        val activity = openPaywall(closeTimer = false).get()

        // no view of the variants calls onSignUpOptionsRequested: the presenter is the entry
        (activity.milkWoman() as MilkWomanFragment).presenter.onSignUpOptionsRequested()
        settle()
        assertEquals(R.id.fragmChocolateWoman, activity.findNavController(R.id.navHost).currentDestination?.id)
        // itemCount > 0 only checks that the list on this screen was filled with at least one
        // entry.
        assertTrue(activity.findViewById<RecyclerView>(R.id.recvSubscriptions).adapter!!.itemCount > 0)

        // Cancel on this screen closes the paywall the same way the re-armed close zone does: the
        // state becomes ProgramsList and MainTabs is started.
        activity.findViewById<View>(R.id.txtvCancel).performClick()
        settle()
        assertTrue(nav.currentState is Destination.ProgramsList)
        assertEquals(MainTabsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
