/*
 * Welcome-step page that asks the experience question and lists the experience options for the
 * presenter it gets from FaceFitnessComponent. The RecyclerView's adapter is created on the first
 * suggestOptions call, and selection requests are dropped until then. Every later access looks the
 * adapter up again through findViewById and casts it.
 */
package com.cysavio.facefitness.app.ui.welcome.step_experience

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.welcome.common.WelcomeScreensUiConstants
import com.cysavio.facefitness.app.ui.welcome.step_experience.option.FEExperienceOption
import com.cysavio.facefitness.app.ui.welcome.step_experience.option.FEExperienceOptionsAdapter
import com.cysavio.facefitness.app.ui.welcome.steps.page.WelcomeStepPage
import com.cysavio.facefitness.common.util.func.vibrate

class ExperienceStepWelcomePage(context: Context) :
    WelcomeStepPage<ExperienceStepWelcomeScreen, ExperienceStepWelcomePresenter>(
        context,
        R.layout.page_welcome_step_experience,
        1
    ),
    ExperienceStepWelcomeScreen {

    override fun getQuestion(): String
        = context.getString(WelcomeScreensUiConstants.QUESTIONRES_EXPERIENCE)

    override fun providePresenter() =
        FaceFitnessComponent.instance.experienceStepWelcomePresenter

    override fun suggestOptions(options: List<FEExperienceOption>) {
        // The first list of options installs the layout manager and the adapter. Later lists are
        // only submitted.
        if (findViewById<RecyclerView>(R.id.recv_options).adapter == null) initAdapter()
        adapter.submitList(options)
    }

    override fun selectOption(index: Int) {
        // A selection that arrives before any options were suggested is ignored, because no
        // adapter exists yet.
        if (findViewById<RecyclerView>(R.id.recv_options).adapter == null) return
        adapter.selectedPosition = index
    }

    override fun vibrate() {
        context.vibrate(100)
    }

    /**
     * Callers check that an adapter exists first, since the cast fails on a null adapter.
     */
    private val adapter: FEExperienceOptionsAdapter
        get() = findViewById<RecyclerView>(R.id.recv_options).adapter as FEExperienceOptionsAdapter

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.recv_options).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recv_options).adapter = FEExperienceOptionsAdapter(presenter)
    }
}
