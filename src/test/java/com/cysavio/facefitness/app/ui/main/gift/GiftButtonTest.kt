/*
 * Checks the gift button on the main tabs screen under Robolectric. With the gift timer started
 * through the provided GiftInteractor, the button shows a countdown and a tap starts GiftActivity.
 * Without a started timer, the button shows with its countdown text gone. Each test enters the
 * tabs with MainTabs and idles until the button's views settle.
 */
package com.cysavio.facefitness.app.ui.main.gift

import android.view.View
import android.widget.TextView
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.MainTabs
import com.cysavio.facefitness.app.ui.main.MainTabs.idle
import com.cysavio.facefitness.monet.interact.gift.GiftInteractor
import com.cysavio.facefitness.monet.ui.gift.GiftActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftButtonTest {

    @get:Rule
    val process = ProcessReset()

    @Test
    fun giftButtonCountsDownAndTapHandsOverToTheGiftOffer() {
        MainTabs.syncAndEnter()
        // the gift screen starts the 7-minute timer when it is first shown
        MainTabs.provided<GiftInteractor>("giftInteractorProvider").startOrResumeTimer()
        // The tabs screen is created only after the timer runs, so the button has a running timer
        // to show from its first load.
        val activity = MainTabs.start()
        val button = activity.supportFragmentManager.findFragmentById(R.id.fragmGiftButton)!!.requireView()
        val timer = button.findViewById<TextView>(R.id.txtvTimer)
        idle(40) { timer.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(View.VISIBLE, timer.visibility)
        // A 7-minute timer just started reads 00:07:00 or a few seconds less, such as 00:06:58;
        // the timer text serves as the failure message.
        assertTrue(timer.text.toString(), timer.text.matches(Regex("00:0[67]:\\d\\d")))

        button.performClick()
        idle()
        assertEquals(GiftActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun withoutAStartedTimerTheButtonOffersTheGiftWithoutCountdown() {
        MainTabs.syncAndEnter()
        val activity = MainTabs.start()
        val button = activity.supportFragmentManager.findFragmentById(R.id.fragmGiftButton)!!.requireView()
        // Waits on the button itself, since the timer text stays gone here.
        idle(40) { button.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(View.GONE, button.findViewById<TextView>(R.id.txtvTimer).visibility)
    }
}
