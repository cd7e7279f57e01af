/*
 * Robolectric tests of WelcomeActivity's first-run and returning-user paths. Tests seed or read
 * the state in the "welcome" shared preferences, build the activity, then follow the navHost
 * navigation controller while answer taps through the questionnaire pages. Every wait goes through
 * waitUntil, which advances the main looper 50 ms at a time for up to ten seconds of wall time.
 * The first-run test also drains every started intent to find the paywall, then builds
 * SubscriptionsActivity from that intent to check its price texts.
 */
package com.cysavio.facefitness.app.ui.welcome

import android.content.Context
import android.os.Looper
import android.widget.Button
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WelcomeFlowTest {

    @get:Rule
    val process = ProcessReset()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun firstRunSavesTheAnswersAndHandsANonPurchaserToThePaywall() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val nav = activity.findNavController(R.id.navHost)

        // hello → about pager: the start button is enabled only on the last of the 5 pages
        waitUntil("about pager") { nav.currentDestination?.id == R.id.fragmAboutApp }
        val about = activity.findViewById<ViewPager2>(R.id.vp_about_app)
        val start = activity.findViewById<Button>(R.id.btn_about_start_personal_analysis)
        assertEquals(5, about.adapter!!.itemCount)
        // Setting currentItem directly skips swiping; idle lets the page change reach the button
        // before each check.
        about.currentItem = 3
        idle()
        assertFalse(start.isEnabled)
        about.currentItem = 4
        idle()
        assertTrue(start.isEnabled)
        start.performClick()

        // questionnaire: experience, age (default kept), face zones, skin type
        waitUntil("steps") { nav.currentDestination?.id == R.id.fragmWelcomeSteps }
        // Each call first waits for its page index, so the four calls also check that continue
        // advances the pager one page at a time.
        answer(activity, R.id.recv_options, page = 0)
        answer(activity, null, page = 1)
        answer(activity, R.id.recv_categories, page = 2)
        answer(activity, R.id.recv_skin_types, page = 3)

        // plan ready → DONE: the state and the default reminder schedule are stored
        waitUntil("plan ready") { nav.currentDestination?.id == R.id.fragmPlanReady }
        // 10 is also the value the returning-user test seeds to skip the questionnaire.
        waitUntil("state DONE stored") { prefs("welcome").getInt("state", -1) == 10 }
        assertTrue(prefs("PlanNotifSched").all.isNotEmpty())
        val answers = prefs("SettingsRepositoryImpl")
        // The assertion message prints every stored entry, so a missing key shows in the failure.
        assertTrue(answers.all.toString(), listOf("xp", "age", "skin").all(answers::contains))
        // 18 is the age left untouched on page 1.
        assertEquals(18, answers.getInt("age", -1))
        // answer picks only the first category, so catN reads 1.
        assertEquals(1, answers.getInt("catN", 0))

        // billing answers "no purchase": the paywall follows, with the store's prices
        val started = mutableListOf<android.content.Intent>()
        waitUntil("paywall") {
            // generateSequence stops at the first null, so each poll empties the queue of started
            // intents into started; all of them are kept because nextStartedActivity removes what
            // it returns and the paywall need not be the first launch.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == SubscriptionsActivity::class.java.name }
        }
        assertTrue(activity.isFinishing)
        val dest = FaceFitnessComponent.instance.navigationRepository.observableState.blockingFirst()
        assertTrue((dest as Destination.Subscriptions).previousDestination is Destination.ProgramsList)
        // The last matching intent is replayed, so the paywall starts with the extras the welcome
        // flow put on it.
        val paywall = Robolectric.buildActivity(SubscriptionsActivity::class.java,
                started.last { it.component?.className == SubscriptionsActivity::class.java.name }).setup().get()
        val prices = { texts(paywall.findViewById(com.cysavio.facefitness.monet.R.id.subs_rv_price)) }
        waitUntil("prices") { prices().any { "$" in it } }
        // Once a "$" price shows, no text may still hold an unfilled "%s" format placeholder.
        assertTrue(prices().toString(), prices().none { "%s" in it })
    }

    @Test
    fun returningUserSeesTheSplashAndGoesToMainTabs() {
        // commit writes synchronously, so the state is in place before the activity reads it.
        prefs("welcome").edit().putInt("state", 10).commit()
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        waitUntil("splash") { activity.findNavController(R.id.navHost).currentDestination?.id == R.id.fragmWelcomeOrdinary }
        var started: android.content.Intent? = null
        waitUntil("main tabs") { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(MainTabsActivity::class.java.name, started!!.component?.className)
    }

    @Test
    fun questionnaireBackIsOfferedFromTheSecondQuestionAndGoesOneBack() {
        prefs("welcome").edit().putInt("state", 4).commit() // a first run stopped at the experience question
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        waitUntil("steps") { activity.findNavController(R.id.navHost).currentDestination?.id == R.id.fragmWelcomeSteps }
        val back = { activity.findViewById<android.view.View>(R.id.imgv_back) }

        waitUntil("page 0") { activity.findViewById<ViewPager2?>(R.id.pager)?.currentItem == 0 }
        assertFalse(back().isShown)
        answer(activity, R.id.recv_options, page = 0)
        waitUntil("page 1") { activity.findViewById<ViewPager2>(R.id.pager).currentItem == 1 }
        assertTrue(back().isShown)
        // Back must move the pager one page without leaving the steps destination, which the last
        // assertion checks.
        back().performClick()
        waitUntil("back on page 0") { activity.findViewById<ViewPager2>(R.id.pager).currentItem == 0 }
        assertFalse(back().isShown)
        assertEquals(R.id.fragmWelcomeSteps, activity.findNavController(R.id.navHost).currentDestination?.id)
    }

    /** Picks the first option of the page's list (if any), then presses the enabled continue button. */
    private fun answer(activity: WelcomeActivity, listId: Int?, page: Int) {
        waitUntil("page $page") { activity.findViewById<ViewPager2?>(R.id.pager)?.currentItem == page }
        val next = activity.findViewById<Button>(R.id.btn_continue)
        // Pages with a list must keep continue disabled until an option is picked.
        if (listId != null) {
            assertFalse("continue before an answer on page $page", next.isEnabled)
            var list: RecyclerView? = null
            waitUntil("options on page $page") {
                // isShown and a non-zero child count are required, so the first child exists and
                // is a visible option before the click.
                list = activity.findViewById<RecyclerView>(listId)?.takeIf { it.isShown && it.childCount > 0 }
                list != null
            }
            list!!.getChildAt(0).performClick()
        }
        waitUntil("continue on page $page") { next.isEnabled }
        next.performClick()
    }

    /**
     * TextView is tested before ViewGroup, so buttons count as text; the recursion collects every
     * text under the view in child order, with no visibility check.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * The condition is checked before any idling, so one that is already true returns at once;
     * otherwise each round advances the looper 50 ms and sleeps 20 ms, until ten seconds of wall
     * time pass.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            idle()
            Thread.sleep(20)
        }
    }
}
