/*
 * Tests of the gift countdown screen. openGift sets the destination to the programs list, asks the
 * navigation repository to suggest the gift and builds GiftActivity. The timer text is parsed into
 * seconds, and the "gift" SharedPreferences keep the countdown as "remain" (milliseconds left) and
 * "update" (a wall-clock millisecond time). Seeding these before opening the screen simulates time
 * spent away from the app.
 */
package com.cysavio.facefitness.monet.ui.gift

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.gift.info.GiftInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftActivityTest {

    @get:Rule
    val process = ProcessReset()

    private val app = RuntimeEnvironment.getApplication()
    private val nav get() = FaceFitnessComponent.instance.navigationRepository
    private val giftPrefs get() = app.getSharedPreferences("gift", Context.MODE_PRIVATE)

    /** The gift button on the programs tab suggests the gift; MainTabsActivity then moves to GiftActivity. */
    private fun openGift(): GiftActivity {
        nav.forceDestination(Destination.ProgramsList(false))
        nav.suggestGift()
        return Robolectric.buildActivity(GiftActivity::class.java).setup().get()
    }

    private fun GiftActivity.time() = findViewById<TextView>(R.id.txtvTime).text.toString()

    /** Seconds shown as hh:mm:ss; the countdown runs on the wall clock, so starting the app costs a few. */
    private fun GiftActivity.seconds() = time().split(":").let { if (it.size == 3) it[0].toInt() * 3600 + it[1].toInt() * 60 + it[2].toInt() else -1 }


    /**
     * Idles the main looper and sleeps 20 ms per pass for up to 5 s; the last assertTrue fails
     * with the condition as it is at the deadline.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }


    @Test
    fun giftOfferStartsSevenMinutesShowsInfoAndCloseKeepsTheTimer() {
        val activity = openGift()

        // A new offer starts at seven minutes, 420 s, and the range allows up to 20 s for setup.
        await { activity.seconds() in 400..420 }

        activity.findViewById<View>(R.id.imgvInfo).performClick()
        await { activity.supportFragmentManager.fragments.any { it is GiftInfoDialog } }

        activity.findViewById<View>(R.id.iv_close).performClick()
        // Closing moves navigation back to the programs list and starts MainTabsActivity.
        await { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(nav.currentState is Destination.ProgramsList)
        assertEquals(MainTabsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // the running countdown is stored for the next visit
        await { giftPrefs.getLong("remain", 0) in 400_000L..420_000L }
    }

    @Test
    fun countdownGoesOnWhileAway() {
        val now = System.currentTimeMillis()
        // 300 s were left 120 s ago, so about 180 s should remain; the lower bound of 120 leaves
        // room for a slow start.
        giftPrefs.edit().putLong("remain", 300_000L).putLong("update", now - 120_000L).commit()
        val activity = openGift()
        await { activity.seconds() in 120..180 }
    }

    @Test
    fun expiredCountdownShowsZero() {
        val now = System.currentTimeMillis()
        // 60 s were left 120 s ago, so the time has run out and the timer must show zero.
        giftPrefs.edit().putLong("remain", 60_000L).putLong("update", now - 120_000L).commit()
        val activity = openGift()
        await { activity.time() == "00:00:00" }
    }
}
