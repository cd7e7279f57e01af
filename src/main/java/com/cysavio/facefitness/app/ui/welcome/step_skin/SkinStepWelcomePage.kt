/*
 * Welcome pager page for picking a skin type, acting as the Moxy view of SkinStepWelcomePresenter.
 * The recycler's layout manager and adapter are created on the first option list, and a selection
 * that arrives before then is ignored. Clicks route back through the presenter that the adapter is
 * given.
 */
package com.cysavio.facefitness.app.ui.welcome.step_skin

import android.annotation.SuppressLint
import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.welcome.common.WelcomeScreensUiConstants
import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOption
import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOptionsAdapter
import com.cysavio.facefitness.app.ui.welcome.steps.page.WelcomeStepPage
import com.cysavio.facefitness.common.util.func.vibrate

import kotlinx.android.synthetic.main.page_welcome_step_skin.view.*

@SuppressLint("ViewConstructor")
class SkinStepWelcomePage(
        context: Context
) : WelcomeStepPage<SkinStepWelcomeScreen, SkinStepWelcomePresenter>(
        context, R.layout.page_welcome_step_skin, 4
), SkinStepWelcomeScreen {

    // This cast getter is valid only after initAdapter has installed the adapter.
    private
    val adapter get() =
        recv_skin_types.adapter as SkinTypeOptionsAdapter

    override fun getQuestion() =
            context.getString(WelcomeScreensUiConstants.QUESTIONRES_SKIN)

    override fun getExplanation() =
            context.getString(WelcomeScreensUiConstants.EXPLANATIONRES_SKIN)

    override fun providePresenter() =
            FaceFitnessComponent.instance.skinStepWelcomePresenter

    override fun suggestOptions(options: List<SkinTypeOption>) {
        if (recv_skin_types.adapter == null) {
            initAdapter()
        }
        adapter.submitList(options)
    }

    override fun selectOption(position: Int) {
        // With no adapter there are no rows to mark. The presenter sends the selection again after
        // it applies the options.
        if (recv_skin_types.adapter == null) {
            return
        }
        adapter.selectedPosition = position
    }

    override fun vibrate() {
        context.vibrate(100)
    }

    private
    fun initAdapter() {
        // LinearLayoutManager with default settings lays the options out as a vertical
        // single-column list.
        recv_skin_types.layoutManager = LinearLayoutManager(context)
        recv_skin_types.adapter = SkinTypeOptionsAdapter(presenter)
    }
}
