/*
 * A welcome step page that shows a plan-creation progress circle and a status line, both driven by
 * CreatePlanWelcomePresenter through the CreatePlanWelcomeScreen methods. Its explanation text is
 * the plan_creation string, and its presenter comes from FaceFitnessComponent.
 */
package com.cysavio.facefitness.app.ui.welcome.plan1

import android.content.Context
import android.widget.TextView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.welcome.steps.page.WelcomeStepPage
import com.cysavio.facefitness.common.util.func.colorWithAlpha
import com.cysavio.facefitness.common.view.fancy_progress_bar.FancyProgressBar

internal class CreatePlanWelcomePage(context: Context) :
    WelcomeStepPage<CreatePlanWelcomeScreen, CreatePlanWelcomePresenter>(
      context,
      R.layout.page_welcome_plan_create,
      4
    ),
    CreatePlanWelcomeScreen {

  override fun getExplanation(): String = context.getString(R.string.plan_creation)

  override fun providePresenter() = FaceFitnessComponent.instance.createPlanWelcomePresenter

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    setupProgressCircle()
  }

  override fun updateProgress(progress: Float) {
    findViewById<FancyProgressBar>(R.id.fpbProgress).setProgress(progress)
  }

  override fun setProgressStatus(status: String) {
    findViewById<TextView>(R.id.txtvStatus).text = status
  }

  /**
   * Runs on every attach to the window. It derives the bar's background track from the bar's own
   * foreground colour with colorWithAlpha and alpha byte 0x80, so the track follows whatever
   * colour the layout sets.
   */
  private fun setupProgressCircle() {
    val color = findViewById<FancyProgressBar>(R.id.fpbProgress).progressForeColor
    val backColor = colorWithAlpha(color, 0x80.toByte())
    findViewById<FancyProgressBar>(R.id.fpbProgress).setProgressBackColor(backColor)
  }

}
