/*
 * Tests of the premium offer that opens when a non-purchaser taps a locked article. offer() opens
 * the tab, taps "Water and skin" in the grid, waits for the latest dialog to show, and checks its
 * message and that the navigation state is PayForArticle for article 4. Each test then presses one
 * of the dialog's buttons and follows the navigation state.
 */
package com.cysavio.facefitness.article.ui.pay

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.article.ArticlesTab
import com.cysavio.facefitness.article.R
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PayForArticleSuggestDialogTest {

    @get:Rule
    val process = ProcessReset()

    private val grid = R.id.rv_article_second_list_concat
    /**
     * A getter, so each read sees the navigation state as it is after the latest idle wait instead
     * of a value captured when the class was built.
     */
    private val state get() = FaceFitnessComponent.instance.navigationRepository.currentState

    /** A non-purchaser taps a locked article (id 4): the premium offer opens over the list. */
    private fun offer(): Pair<android.app.Activity, AlertDialog> {
        val activity = ArticlesTab.open().get()
        ArticlesTab.row(activity, grid, "Water and skin").performClick()
        ArticlesTab.idleUntil("the offer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The latest dialog is cast to AlertDialog; any other dialog type fails the test here.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The text must match R.string.modal_articles, and the !! fails if the dialog has no
        // message view.
        assertEquals(activity.getString(R.string.modal_articles), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(4, (state as Destination.PayForArticle).article.id)
        return activity to dialog
    }

    @Test
    fun aLockedArticleOffersPremiumAndHandsOverToThePaywall() {
        val (activity, dialog) = offer()

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ArticlesTab.idleUntil("the paywall") { state is Destination.Subscriptions }

        // the paywall returns to the article itself once subscribed
        assertEquals(4, ((state as Destination.Subscriptions).previousDestination as Destination.ArticleView).article.id)
        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun cancellingTheOfferStaysOnTheList() {
        val (activity, dialog) = offer()

        // The negative button dismisses the offer and sets the state back to Articles.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ArticlesTab.idleUntil("the list") { state is Destination.Articles }

        // The nav host is still on the list fragment and no activity was started, so nothing left
        // the feed.
        assertEquals(R.id.fragmArticles, activity.findNavController(R.id.navHost).currentDestination?.id)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
