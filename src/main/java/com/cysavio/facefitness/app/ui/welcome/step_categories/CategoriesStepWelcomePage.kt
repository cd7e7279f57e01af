/*
 * Shows the preferred exercise categories step: a vertical list of options beside a face picture
 * whose marker images appear for selected categories. The presenter pushes the option list through
 * showOptions, which creates the list adapter on first use. Each setOptionSelection updates the
 * adapter row and, for positions 0 to 6, one marker. The adapter is given the presenter itself.
 */
package com.cysavio.facefitness.app.ui.welcome.step_categories

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.welcome.common.WelcomeScreensUiConstants
import com.cysavio.facefitness.app.ui.welcome.step_categories.adapter.PreferredExerciseCategoriesAdapter
import com.cysavio.facefitness.app.ui.welcome.step_categories.option.PreferredExerciseCategoryOption
import com.cysavio.facefitness.app.ui.welcome.steps.page.WelcomeStepPage
import com.cysavio.facefitness.common.util.func.vibrate

class CategoriesStepWelcomePage(context: Context) :
    WelcomeStepPage<CategoriesStepWelcomeScreen, CategoriesStepWelcomePresenter>(
        context,
        R.layout.fragment_welcome_step_categories,
        3
    ), CategoriesStepWelcomeScreen {

    /**
     * Looked up and cast on every read, so it works only after showOptions has installed the
     * adapter. Before that, the cast of a null adapter fails.
     */
    private val adapter: PreferredExerciseCategoriesAdapter get() = findViewById<RecyclerView>(R.id.recv_categories).adapter as PreferredExerciseCategoriesAdapter

    override fun getQuestion(): String {
        return context.getString(WelcomeScreensUiConstants.QUESTIONRES_CATEGORIES)
    }

    /**
     * Marker images on the face picture, looked up once when the page is built. setOptionSelection
     * maps list positions to them in its own order, not this one.
     */
    private val ivForehead = findViewById<ImageView>(R.id.iv_point_of_forehead)
    private val ivEyes = findViewById<ImageView>(R.id.iv_point_of_eyes)
    private val ivNose = findViewById<ImageView>(R.id.iv_point_of_nose)
    private val ivCheeks = findViewById<ImageView>(R.id.iv_point_of_cheeks)
    private val ivfLips = findViewById<ImageView>(R.id.iv_point_of_lips)
    private val ivChin = findViewById<ImageView>(R.id.iv_point_of_chin)
    private val ivPNeck = findViewById<ImageView>(R.id.iv_point_of_neck)


    override fun providePresenter(): CategoriesStepWelcomePresenter {
        return FaceFitnessComponent.instance.categoriesStepWelcomePresenter
    }

    override fun showOptions(options: List<PreferredExerciseCategoryOption>) {
        // The adapter is created only on the first call; later calls just submit the new list to
        // it.
        if (findViewById<RecyclerView>(R.id.recv_categories).adapter == null) {
            initAdapter()
        }
        adapter.submitList(options)
    }

    override fun setOptionSelection(position: Int, selected: Boolean) {
        adapter.setSelection(position, selected)
        // Example: selecting position 3 shows the neck marker, and unselecting it hides the marker
        // with GONE. Positions beyond 6 change only the list row.
        when (position) {
            0 -> ivEyes.visibility = if (selected) View.VISIBLE else View.GONE
            1 -> ivForehead.visibility = if (selected) View.VISIBLE else View.GONE
            2 -> ivNose.visibility = if (selected) View.VISIBLE else View.GONE
            3 -> ivPNeck.visibility = if (selected) View.VISIBLE else View.GONE
            4 -> ivCheeks.visibility = if (selected) View.VISIBLE else View.GONE
            5 -> ivChin.visibility = if (selected) View.VISIBLE else View.GONE
            6 -> ivfLips.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }

    override fun vibrate() {
        context.vibrate(100)
    }

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.recv_categories).layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.recv_categories).adapter = PreferredExerciseCategoriesAdapter(presenter)
    }

}
