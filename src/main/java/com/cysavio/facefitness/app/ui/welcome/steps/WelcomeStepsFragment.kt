/*
 * Runs a four-step welcome questionnaire in a ViewPager2. The fragment only forwards back and
 * continue taps to WelcomeStepsContainerPresenter. The presenter drives everything else through
 * this view: it moves the pager, updates the step caption and progress bar, shows or hides back,
 * enables or relabels continue, and navigates away. setupPager must have installed the adapter
 * before navigateToPage runs, because that method casts the pager's adapter.
 */
package com.cysavio.facefitness.app.ui.welcome.steps

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.interact.welcome.model.ContinueButtonLabelOption
import com.cysavio.facefitness.app.ui.welcome.steps.page.WelcomeStepsAdapter
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.simple.SimpleFragment

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class WelcomeStepsFragment : SimpleFragment(R.layout.fragment_welcome_steps), WelcomeStepsContainer {

    @InjectPresenter
    lateinit var presenter: WelcomeStepsContainerPresenter

    @ProvidePresenter
    fun providePresenter(): WelcomeStepsContainerPresenter {
        return FaceFitnessComponent.instance.welcomeStepsContainerPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Installs the WelcomeStepsAdapter before the listeners are wired, passing collapse = true
        // to the adapter.
        setupPager(true)

        requireView().findViewById<ImageView>(R.id.imgv_back).setOnClickListener { presenter.onBackRequested() }
        requireView().findViewById<Button>(R.id.btn_continue).setOnClickListener { presenter.onContinueRequested() }
    }

    override fun navigateToPage(pageNumber: Short) {
        // pageNumber is 1-based. The same value is the caption's format argument and the progress
        // value, and selectPage subtracts one for the pager index.
        requireView().findViewById<TextView>(R.id.txtv_step).text = getString(R.string.word_question, pageNumber)
        requireView().findViewById<ProgressBar>(R.id.pb_hor_main_welcome).progress = pageNumber.toInt()

        val pager = requireView().findViewById<ViewPager2>(R.id.pager)
        // Throws if the pager has no adapter or one of another type.
        val pagesAdapter = pager.adapter as WelcomeStepsAdapter
        pagesAdapter.selectPage(pager, pageNumber)
    }

    override fun setBackEnabled(enabled: Boolean) {
        // GONE removes the back image from layout as well as hiding it.
        requireView().findViewById<ImageView>(R.id.imgv_back).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun setContinueEnabled(enabled: Boolean) {
        val continueBgRes = if (enabled) R.drawable.shape_background_main_button else R.drawable.shape_welcome_button_continue_disabled
        // The enabled background gets bottom padding of half the button shadow height, while the
        // disabled background gets none. The other three paddings are kept as they are.
        val paddingBottomPx = if (enabled) dimen(R.dimen.button3d_shadow_halfheight) else 0

        requireView().findViewById<Button>(R.id.btn_continue).apply {
            isEnabled = enabled
            setBackgroundResource(continueBgRes)
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottomPx)
        }
    }

    override fun setContinueButtonLabel(label: ContinueButtonLabelOption) {
        requireView().findViewById<Button>(R.id.btn_continue).setText(
                when (label) {
                    ContinueButtonLabelOption.CONTINUE -> R.string.button_continue
                    ContinueButtonLabelOption.GET_PLAN -> R.string.button_getplan
                }
        )
    }

    override fun goPreviousScreen() {
        findNavController().navigateUp()
    }

    override fun goNextScreen() {
        // Uses the same action id that WelcomeStepsFragmentDirections.actPlanCreated wraps.
        findNavController().navigate(R.id.actPlanCreated)
    }

    private fun setupPager(collapse: Boolean) {
        requireView().findViewById<ViewPager2>(R.id.pager).apply {
            adapter = WelcomeStepsAdapter(collapse)
            // With swiping off, pages change only through navigateToPage.
            isUserInputEnabled = false // deny scrolling by gesture
        }
    }
}
