/*
 * Robolectric tests that drive the articles tab through the ArticlesTab helpers, each under the
 * ProcessReset rule. They check that the feed lists titles and premium badges in its two sections,
 * that likes show in the favourites filter newest first and come back after a restart, and that
 * scrolling reveals the unlock-all bar, which hands over to the paywall. The private helpers act
 * on whichever activity they are given, so after ArticlesTab.restart the tests must read the new
 * controller's activity rather than the old one.
 */
package com.cysavio.facefitness.article.ui.list

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.article.ArticlesTab
import com.cysavio.facefitness.article.ArticlesTab.assertShows
import com.cysavio.facefitness.article.R
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ArticlesListTest {

    @get:Rule
    val process = ProcessReset()

    /**
     * The two section recycler ids; the helpers below pick rows and checkbox ids by comparing
     * against these.
     */
    private val list = R.id.rv_article_list_concat
    private val grid = R.id.rv_article_second_list_concat

    private fun like(activity: Activity, section: Int, title: String) {
        // Rows of the list section carry the full-size favourite checkbox, and every other section
        // falls to the small one, so passing an unknown id still looks for chbFavourite_small.
        ArticlesTab.row(activity, section, title).findViewById<View>(if (section == list) R.id.chbFavourite else R.id.chbFavourite_small).performClick()
        // The like counts as stored once the progress bar is no longer shown; the next like or tab
        // switch waits for this so it does not overlap the previous write.
        ArticlesTab.idleUntil("the like stored") { !activity.findViewById<ProgressBar>(R.id.prBar).isShown }
    }

    private fun showFavourites(activity: Activity, onlyFavourite: Boolean) {
        // Tab 1 filters to favourites and tab 0 shows all; the !! fails the test outright if the
        // layout has fewer tabs.
        activity.findViewById<TabLayout>(R.id.tabsFavourite).getTabAt(if (onlyFavourite) 1 else 0)!!.select()
    }

    /**
     * One Boolean per row in display order: list rows have articles_iv_premium, and grid rows fall
     * back to imgvPremium_small when that lookup is null.
     */
    private fun badges(activity: Activity, section: Int): List<Boolean> = ArticlesTab.rows(activity, section)
            .map { (it.findViewById<View>(R.id.articles_iv_premium) ?: it.findViewById(R.id.imgvPremium_small)).visibility == View.VISIBLE }

    @Test
    fun feedListsTheDataFileInBothSectionsWithLockedBadges() {
        val activity = ArticlesTab.open().get()

        // Opening the tab lands the nav host on the articles fragment, not on a child screen.
        assertEquals(R.id.fragmArticles, activity.findNavController(R.id.navHost).currentDestination?.id)
        assertShows(activity, list, listOf("Why train your face", "How to start", "Posture and your neck"))
        assertShows(activity, grid, listOf("Water and skin", "Sleep well", "A gentle face massage"))
        // ids 1 and 2 are free; the rest carry the premium badge for a non-purchaser
        assertEquals(listOf(false, false), badges(activity, list))
        // All three grid articles are premium, so every grid row shows the badge.
        assertEquals(listOf(true, true, true), badges(activity, grid))
    }

    @Test
    fun likesShowInFavouritesNewestFirstAndSurviveARestart() {
        var controller = ArticlesTab.open()
        like(controller.get(), list, "Why train your face")
        // Favourites are asserted newest first, so the two list likes need different stored times
        // or "How to start" could not be ordered before "Why train your face".
        Thread.sleep(5) // distinct like times
        like(controller.get(), list, "How to start")
        // A grid like lands in the grid section of favourites, separately from the list likes.
        like(controller.get(), grid, "Sleep well")

        showFavourites(controller.get(), true)
        assertShows(controller.get(), list, listOf("How to start", "Why train your face"))
        assertShows(controller.get(), grid, listOf("Sleep well"))

        // The same two sections and the same order must come back from storage in a fresh
        // activity.
        controller = ArticlesTab.restart(controller)
        showFavourites(controller.get(), true)
        assertShows(controller.get(), list, listOf("How to start", "Why train your face"))
        assertShows(controller.get(), grid, listOf("Sleep well"))
    }

    @Test
    fun unlikingEmptiesFavouritesAndShowsTheNote() {
        var controller = ArticlesTab.open()
        // Tapping the same checkbox twice likes and then unlikes the row, so no favourite is left
        // after the restart.
        like(controller.get(), grid, "Water and skin")
        like(controller.get(), grid, "Water and skin")

        controller = ArticlesTab.restart(controller)
        showFavourites(controller.get(), true)
        // With nothing liked, the favourites filter shows the empty note and both sections stay
        // empty.
        ArticlesTab.idleUntil("the empty note") { controller.get().findViewById<TextView>(R.id.txtvEmpty).isShown }
        assertShows(controller.get(), list, emptyList())
        assertShows(controller.get(), grid, emptyList())

        // Going back to all articles brings back the full grid and hides the note again.
        showFavourites(controller.get(), false)
        assertShows(controller.get(), grid, listOf("Water and skin", "Sleep well", "A gentle face massage"))
        assertFalse(controller.get().findViewById<TextView>(R.id.txtvEmpty).isShown)
    }

    /** Scrolls the feed as a fling would (settling, then idle) and lets frames draw until [done]. */
    private fun scrollFeed(activity: Activity, done: () -> Boolean) {
        // A 300 px smooth scroll goes through settling to idle, as a fling does, instead of
        // jumping at once.
        activity.findViewById<RecyclerView>(R.id.recvArticles).smoothScrollBy(0, 300)
        // An off-screen 320 by 480 canvas lets each pass draw the whole window so that code
        // running during draw gets to run without a real display.
        val canvas = Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888))
        ArticlesTab.idleUntil("the scroll to settle") {
            // Every check moves the main looper 50 ms forward and draws one frame, and idleUntil
            // repeats this until done() holds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            activity.window.decorView.draw(canvas)
            done()
        }
    }

    @Test
    fun scrollingShowsUnlockAllWithItsPriceToANonPurchaserAndItHandsOverToThePaywall() {
        val controller = ArticlesTab.open()
        val activity = controller.get()
        val bar = activity.findViewById<View>(R.id.mainContainerUnlock)

        scrollFeed(activity) { bar.visibility == View.VISIBLE }
        // the 3-month plan's price per week
        assertEquals("$1.54 / week", activity.findViewById<TextView>(R.id.tvPriceForUnlockAll).text.toString())
        // Reaching the unlock-all bar leaves the gift offer flag off.
        assertFalse(FaceFitnessComponent.instance.navigationRepository.showGift)

        activity.findViewById<View>(R.id.buUnlockAll).performClick()
        // The click goes through the navigation repository, so the test waits for its state to
        // become Subscriptions before reading it.
        ArticlesTab.idleUntil("the paywall") { FaceFitnessComponent.instance.navigationRepository.currentState is Destination.Subscriptions }
        val paywall = FaceFitnessComponent.instance.navigationRepository.currentState as Destination.Subscriptions
        // The paywall remembers the feed as where it came from, and SubscriptionsActivity is the
        // activity actually started.
        assertTrue(paywall.previousDestination is Destination.Articles)
        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

}
