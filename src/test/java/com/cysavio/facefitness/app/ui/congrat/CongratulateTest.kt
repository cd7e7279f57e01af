/*
 * Checks what CongratulateActivity offers once a day is done and where its buttons lead. Each test
 * syncs the catalogue, forces a DayCompleted destination with or without a pending rating request,
 * builds the activity, and waits until the day number is bound before touching any view. A tap's
 * result is judged by the next activity Robolectric recorded as started. Where the screen also
 * moves navigation, the test checks the repository's current destination too.
 */
package com.cysavio.facefitness.app.ui.congrat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cysavio.facefitness.AppTestSupport.idle
import com.cysavio.facefitness.AppTestSupport.syncCatalogue
import com.cysavio.facefitness.AppTestSupport.waitFor
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.local.repo.day.DayStorage
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.monet.ui.rate.RatingActivity
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The congratulations after a completed day, started as ExerciseActivity.congratulate() starts it, on the
 * DayCompleted destination that NavigationRepository.completeDay sets (forced here; ExerciseFlowTest reaches it
 * through a whole day).
 */
@RunWith(RobolectricTestRunner::class)
class CongratulateTest {

    /**
     * JUnit only applies a rule through a public getter. Without this rule the graph, databases
     * and navigation state of one test would carry into the next.
     */
    @get:Rule
    val process = ProcessReset()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, not a stored value, because ProcessReset replaces the component instance
     * after each test and a stored reference would point at the old graph.
     */
    private val nav get() = FaceFitnessComponent.instance.navigationRepository

    @Test
    fun continueWithRatingLeftOpensTheRating() {
        // With askRating true the subscribe block is still shown, but Continue must open the
        // rating screen.
        val activity = congratulate(askRating = true)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.vlltSubscribe).visibility)

        activity.findViewById<View>(R.id.txtvContinue).performClick()

        assertEquals(RatingActivity::class.java.name, nextStarted(activity).component?.className)
    }

    @Test
    fun personalProgramDayReturnsToTheTabsWithItsDay() {
        // Program version 1 is written to the VERSION preferences before the screen is built. The
        // screen then titles the day as the personal program, and Continue hands MainTabsActivity
        // a dayNumberPersonal extra.
        app.getSharedPreferences("VERSION", Context.MODE_PRIVATE).edit().putInt("VERSION_PROGRAM", 1).commit()
        val activity = congratulate(askRating = false)
        assertEquals(app.getString(R.string.name_personal_program_one_line),
                activity.findViewById<TextView>(R.id.txtvProgramTitle).text.toString())
        // The screen is expected to set DayStorage.dayCompleted just by being shown, before any
        // tap.
        assertTrue(DayStorage.dayCompleted)

        activity.findViewById<View>(R.id.txtvContinue).performClick()

        val next = nextStarted(activity)
        assertEquals(MainTabsActivity::class.java.name, next.component?.className)
        assertNotNull(next.getSerializableExtra("dayNumberPersonal"))
    }

    @Test
    fun nonPurchaserWantingMoreGoesToThePaywall() {
        val activity = congratulate(askRating = false)

        activity.findViewById<View>(R.id.vlltSubscribe).performClick()

        assertEquals(SubscriptionsActivity::class.java.name, nextStarted(activity).component?.className)
        // The paywall is both started and recorded as the Subscriptions destination, so the back
        // stack and the repository agree.
        assertTrue(nav.currentState is Destination.Subscriptions)
    }

    private fun congratulate(askRating: Boolean): CongratulateActivity {
        val programId = syncCatalogue(app)
        // Day 1 of the freshly synced program. askRatingThen is the only difference between the
        // rating test and the other two.
        nav.forceDestination(Destination.DayCompleted(programId, 1, askRatingThen = askRating))
        // waitFor polls until the day number text is non-empty, which means the destination has
        // been bound. idle then drains whatever the binding posted.
        return Robolectric.buildActivity(CongratulateActivity::class.java, Intent(app, CongratulateActivity::class.java))
                .setup().get().also { activity ->
                    waitFor { activity.findViewById<TextView>(R.id.txtvDayNumber).text.isNotEmpty() }
                    idle()
                }
    }

    private fun nextStarted(activity: Activity): Intent {
        // The start may follow background work, so this waits until peekNextStartedActivity sees
        // it. nextStartedActivity then takes it off the shadow's queue, so a second call would
        // return the following start.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }
}
