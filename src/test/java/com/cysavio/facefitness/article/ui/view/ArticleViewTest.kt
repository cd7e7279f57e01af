/*
 * One test opens the free article "How to start" (id 2) from the list section, checks its title,
 * text and navigation state, and then presses back. Both waits combine the nav controller's
 * destination with a view condition, so the assertions only run once that screen's content is in
 * place.
 */
package com.cysavio.facefitness.article.ui.view

import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.article.ArticlesTab
import com.cysavio.facefitness.article.R
import com.cysavio.facefitness.local.repo.nav.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleViewTest {

    @get:Rule
    val process = ProcessReset()

    @Test
    fun aFreeArticleOpensWithTitleImageAndTextAndBackReturnsToTheList() {
        val activity = ArticlesTab.open().get()
        val nav = activity.findNavController(R.id.navHost)

        ArticlesTab.row(activity, R.id.rv_article_list_concat, "How to start").performClick()
        // The wait needs both the article destination and a drawable in the main image, and the ?.
        // keeps the check false while the view does not exist yet.
        ArticlesTab.idleUntil("the article") {
            nav.currentDestination?.id == R.id.fragmArticleView &&
                    activity.findViewById<ImageView>(R.id.iv_article_main)?.drawable != null
        }
        assertEquals("How to start", activity.findViewById<TextView>(R.id.tv_article_title).text.toString())
        // The body text must equal the string resource article_000002_text.
        assertEquals(activity.getString(R.string.article_000002_text), activity.findViewById<TextView>(R.id.tv_article_description).text.toString())
        assertTrue((FaceFitnessComponent.instance.navigationRepository.currentState as Destination.ArticleView).article.id == 2)

        activity.onBackPressed()
        // After back, the test waits for the feed destination and for list rows to exist again,
        // since the destination can switch before the rows are rebuilt.
        ArticlesTab.idleUntil("the list again") {
            nav.currentDestination?.id == R.id.fragmArticles &&
                    ArticlesTab.rows(activity, R.id.rv_article_list_concat).isNotEmpty()
        }
        assertTrue(FaceFitnessComponent.instance.navigationRepository.currentState is Destination.Articles)
    }
}
