package com.cysavio.facefitness.article

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.app.app.FaceFitnessComponents
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.article.db.ArticlesDatabase
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.common.view.nonflicker_bottomnav.NonFlickeringBottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Test support for the Articles tab: the app reached as a returning user (programs list), then the
 * tab tapped in the bottom bar.
 */
object ArticlesTab {

    /** Waits (bounded) for [section] to show [expected] after an io load, then asserts it. */
    fun assertShows(activity: Activity, section: Int, expected: List<String>) {
        runCatching { idleUntil("$expected") { titles(activity, section) == expected } }
        org.junit.Assert.assertEquals(expected, titles(activity, section))
    }

    fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what at ${FaceFitnessComponent.instance.navigationRepository.currentState}"
            }
            Thread.sleep(20)
        }
    }

    /** Returning user's enter (Welcome → programs list), the main tabs, then a tap on Articles. */
    fun open(): ActivityController<MainTabsActivity> {
        FaceFitnessComponent.instance.navigationRepository.navigateToProgramsList()
        val controller = Robolectric.buildActivity(MainTabsActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav).selectedItemId = R.id.miArticles
        idleUntil("both sections") {
            rows(controller.get(), R.id.rv_article_list_concat).isNotEmpty() &&
                    rows(controller.get(), R.id.rv_article_second_list_concat).isNotEmpty()
        }
        return controller
    }

    /**
     * A restart within the test: the activity finishes, the Room singleton is closed and dropped (the
     * file stays) and the article subcomponent, which caches the repositories, is built anew; then the
     * tab is opened again.
     */
    fun restart(controller: ActivityController<MainTabsActivity>): ActivityController<MainTabsActivity> {
        controller.pause().stop().destroy()
        val db = ArticlesDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (db.get(null) as ArticlesDatabase?)?.close()
        db.set(null, null)
        val used = FaceFitnessComponents::class.java.getDeclaredField("article\$delegate").apply { isAccessible = true }.get(null)
        val fresh = lazy { FaceFitnessComponent.instance.articlesComponent.create() }
        for (field in used.javaClass.declaredFields.filter { it.name == "initializer" || it.name == "_value" }) {
            field.isAccessible = true
            field.set(used, field.get(fresh))
        }
        return open()
    }

    /** The shown rows of one section: R.id.rv_article_list_concat (list) or rv_article_second_list_concat (grid). */
    fun rows(activity: Activity, section: Int): List<android.view.View> {
        val rv = activity.findViewById<RecyclerView>(section) ?: return emptyList()
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The laid-out row of [section] that shows [title]. */
    fun row(activity: Activity, section: Int, title: String): android.view.View =
            rows(activity, section).single { title(it) == title }

    fun title(row: android.view.View): String =
            (row.findViewById<TextView>(R.id.txtv_title) ?: row.findViewById(R.id.txtv_title_small)).text.toString()

    /** Every title of one section, as its adapter binds them (the horizontal list lays out only what fits). */
    fun titles(activity: Activity, section: Int): List<String> {
        val rv = activity.findViewById<RecyclerView>(section)
        val adapter = rv.adapter!!
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(rv, adapter.getItemViewType(position))
                    .also { adapter.bindViewHolder(it, position) }.itemView.let(::title)
        }
    }
}
