/*
 * Supplies four fixed pages to the ViewPager2 and uses the view type as the 1-based page number.
 * Each position therefore has its own view type, and each page is built once per number and cached
 * in pages.
 */
package com.cysavio.facefitness.app.ui.welcome.steps.page

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.cysavio.facefitness.app.ui.welcome.step_age.AgeStepWelcomePage
import com.cysavio.facefitness.app.ui.welcome.step_categories.CategoriesStepWelcomePage
import com.cysavio.facefitness.app.ui.welcome.step_experience.ExperienceStepWelcomePage
import com.cysavio.facefitness.app.ui.welcome.step_skin.SkinStepWelcomePage

class WelcomeStepsAdapter(
        private val collapse: Boolean
) : RecyclerView.Adapter<WelcomeStepsAdapter.PageViewHolder>() {

    /**
     * Maps a page number to its already-built view, so onCreateViewHolder reuses it instead of
     * building it again.
     */
    private val pages = HashMap<Short, WelcomeStepPage<*, *>>()

    private fun createPage(context: Context, pageNumber: Short): WelcomeStepPage<*, *> {
        // 1 is experience, 2 is age, 3 is categories and 4 is skin; any other number throws.
        val newPage: WelcomeStepPage<*, *> = when (pageNumber.toInt()) {
            1 -> ExperienceStepWelcomePage(context)
            3 -> CategoriesStepWelcomePage(context)
            2 -> AgeStepWelcomePage(context)
            4 -> SkinStepWelcomePage(context)
            else -> throw IllegalArgumentException("Unexpected page number $pageNumber")
        }

        // ViewPager2 requires pages that match the parent in both dimensions.
        newPage.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )

        return newPage
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelcomeStepsAdapter.PageViewHolder {
        val page = pages.getOrPut(viewType.toShort()) {
            createPage(parent.context, viewType.toShort())
        }
        return PageViewHolder(page)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // nothing to do
    }

    fun selectPage(pager: ViewPager2, pageNumber: Short) {
        // For example, page 3 selects item index 2.
        pager.currentItem = pageNumber - 1
    }

    override fun getItemCount(): Int = 4

    /**
     * Position 0 gives view type 1, which is built as ExperienceStepWelcomePage.
     */
    override fun getItemViewType(position: Int): Int = position + 1

    class PageViewHolder(pageView: View) : RecyclerView.ViewHolder(pageView)

}
