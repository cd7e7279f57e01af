/*
 * Tests of the rate screen. openRating sets the RatingScreen destination and builds
 * RatingActivity; touchStar sends a real touch to the rating bar; remainCount reads the prompts
 * left from the "rate" preferences. Four or five stars lead to the store and then to the main
 * tabs, three or fewer show thanks that close after a delay, and close or "not now" leave while
 * using up one prompt.
 */
package com.cysavio.facefitness.monet.ui.rate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.common.view.rating.ExtendedRatingBar
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.di.MonetizationComponent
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

@RunWith(RobolectricTestRunner::class)
class RatingActivityTest {

    @get:Rule
    val process = ProcessReset()

    private val app = RuntimeEnvironment.getApplication()
    private val nav get() = FaceFitnessComponent.instance.navigationRepository
    /**
     * Reads 3 when the key has never been written, so the assertions below expect 2 after one
     * dismissal and 0 once the user has rated.
     */
    private val remainCount get() = app.getSharedPreferences("rate", Context.MODE_PRIVATE).getInt("count", 3)

    /** The last day of a program is done with ratings left: completeDay(askRating) → RatingScreen → moveTo(RatingActivity). */
    private fun openRating(): RatingActivity {
        nav.forceDestination(Destination.RatingScreen(false))
        // await { true } idles the main looper once, since its loop body runs before the condition
        // is checked.
        return Robolectric.buildActivity(RatingActivity::class.java).setup().get().also { await { true } }
    }

    /** A finger lifted on the given star. */
    private fun RatingActivity.touchStar(stars: Int) {
        val bar = findViewById<ExtendedRatingBar>(R.id.ratingBar)
        // The x coordinate is the centre of the chosen star in the padded area: with width 500, no
        // padding and 5 stars, stars = 5 gives 500 * 4.5 / 5 = 450.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (stars - 0.5f) / bar.numStars
        val t = SystemClock.uptimeMillis()
        // DOWN and UP at the same point, 50 ms apart, at the bar's vertical centre, form a tap
        // that the bar takes as a rating.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
        await { true }
    }

    private fun await(timeout: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        // A do-while loop, so the looper is idled at least once even when the condition already
        // holds.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!condition() && System.currentTimeMillis() < end)
        assertTrue(condition())
    }

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so a second call returns the
     * next one.
     */
    private fun RatingActivity.startedClass() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun fourOrFiveStarsOpenTheStoreThenMainTabs() {
        val activity = openRating()
        val rate = activity.findViewById<Button>(R.id.buRate)
        // Rate stays disabled until a star is touched.
        assertFalse(rate.isEnabled)

        activity.touchStar(5)
        assertTrue(rate.isEnabled)
        rate.performClick()
        await { shadowOf(activity).peekNextStartedActivity()?.component?.className == MainTabsActivity::class.java.name }

        // most recent first: main tabs after the store
        shadowOf(activity).nextStartedActivity
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store is opened with a market details URI for this app's package.
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), store.data)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.prBar).visibility)
        assertTrue(nav.currentState is Destination.ProgramsList)
        // After a rating the count goes to zero, so no more prompts are left.
        await { remainCount == 0 }
    }

    @Test
    fun threeStarsOrFewerThankAndCloseByThemselves() {
        val activity = openRating()

        activity.touchStar(3)
        activity.findViewById<Button>(R.id.buRate).performClick()
        // For three stars or fewer, the rate button fades to alpha 0, the bar stops taking touches
        // and the screen stays on RatingScreen.
        await { activity.findViewById<Button>(R.id.buRate).alpha == 0f }
        assertFalse(activity.findViewById<ExtendedRatingBar>(R.id.ratingBar).isTouchable)
        assertTrue(nav.currentState is Destination.RatingScreen)

        // the thanks close after 5 seconds
        await(7000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainTabsActivity::class.java.name, activity.startedClass())
        assertEquals(0, remainCount)
    }

    @Test
    fun closeOrNotNowLeavesWithoutRatingAndUsesOnePrompt() {
        val activity = openRating()

        activity.findViewById<View>(R.id.iv_close).performClick()
        await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainTabsActivity::class.java.name, activity.startedClass())
        assertTrue(nav.currentState is Destination.ProgramsList)
        // Closing uses up one prompt: from the default 3 to 2.
        await { remainCount == 2 }

        // "not now" has no view that calls it: the bottom sheet's presenter is the entry; it closes the same way
        nav.forceDestination(Destination.RatingScreen(false))
        val again = Robolectric.buildActivity(RatingActivity::class.java).setup().get()
        await { true }
        // The presenter is called directly, and it leaves the same way as close.
        MonetizationComponent.fromApplicationContext(app).getRateUsPresenter().onNotNowChosen()
        await { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(MainTabsActivity::class.java.name, again.startedClass())
        // A second dismissal lowers the count again, to 1.
        await { remainCount == 1 }
    }
}
