/*
 * Shows the subscription offer screen and forwards user taps to the presenter through
 * ChocolateWomanScreen. When the view is created, it sizes the figure image to the screen. It then
 * shifts either the options list or the scroll area, depending on the device height in dp. Next it
 * attaches a list adapter that reports option taps to the presenter, and it formats the title
 * texts. initAdapter reads presenter directly, so the presenter must already be injected when
 * onViewCreated runs. suggestSubscriptions casts the adapter set in initAdapter, so it only works
 * after that step.
 */
package com.cysavio.facefitness.monet.ui.sub.choco

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.common.util.func.clearWhitespaces
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.metrics
import com.cysavio.facefitness.common.util.func.scaleToHeightAndAlignToStart
import com.cysavio.facefitness.common.util.func.uppercase
import com.cysavio.facefitness.common.util.simple.SimpleFragment
import com.cysavio.facefitness.common.view.big_image.BigImageView
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.di.MonetizationComponent
import com.cysavio.facefitness.monet.ui.sub.choco.option.SubscriptionOption
import com.cysavio.facefitness.monet.ui.sub.choco.option.SubscriptionOptionsAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ChocolateWomanFragment : SimpleFragment(R.layout.fragment_chocolate_woman),
        ChocolateWomanScreen {

    companion object {
        /**
         * Passed as the aspect argument to scaleToHeightAndAlignToStart, together with the
         * screen's pixel height and width.
         */
        private const val WOMAN_ASPECT = 0.6663f
        /**
         * Compared with the device height in dp. At or above this value the options list is pushed
         * lower; below it the content's top margin is halved.
         */
        private const val EXPANDED_LAYOUT_MIN_HEIGHT = 630 // in dp
    }

    @InjectPresenter
    lateinit var presenter: ChocolateWomanPresenter

    /**
     * Moxy calls this to build the presenter. The presenter comes from the component tied to the
     * application context, so its dependencies do not depend on this fragment instance.
     */
    @ProvidePresenter
    fun providePresenter(): ChocolateWomanPresenter =
            requireContext()
                    .applicationContext
                    .let(MonetizationComponent.Companion::fromApplicationContext)
                    .getChocolateWomanPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        scaleWoman()
        locateContent()
        initAdapter()
        formatText()
        // Tapping the background asks the presenter to go back; the interactor decides where back
        // leads.
        requireView().findViewById<ImageView>(R.id.iv_background).setOnClickListener { presenter.onBackRequested() }
        // The presenter ignores this tap until the interactor's destination stream has enabled
        // exit. After one accepted tap, further taps are ignored.
        requireView().findViewById<TextView>(R.id.txtvCancel).setOnClickListener { presenter.onLimitedContinueRequested() }
    }

    override fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * If initAdapter has not set an adapter, the null adapter fails this cast.
     */
    override fun suggestSubscriptions(subscriptions: List<SubscriptionOption>) {
        requireView().findViewById<RecyclerView>(R.id.recvSubscriptions)
                .adapter
                .let { it as SubscriptionOptionsAdapter }
                .submitList(subscriptions)
    }

    private fun scaleWoman() {
        val dstMetrics = requireActivity().metrics(true)

        requireView().findViewById<BigImageView>(R.id.imgvWoman)
                .scaleToHeightAndAlignToStart(dstMetrics.heightPixels, WOMAN_ASPECT, dstMetrics.widthPixels)
    }

    private fun locateContent() {
        val deviceMetrics = requireActivity().metrics()
        // Density is a Float, so the result is in fractional dp. For example, 1920 px / 3.0 = 640
        // dp, which reaches 630 and selects putOptionsLower. 1794 px / 3.0 = 598 dp selects
        // collapseLayout.
        val deviceHeightDp = deviceMetrics.heightPixels / deviceMetrics.density

        if (deviceHeightDp >= EXPANDED_LAYOUT_MIN_HEIGHT) {
            putOptionsLower()
        } else {
            collapseLayout()
        }
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.recvSubscriptions).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = SubscriptionOptionsAdapter(requireActivity(), presenter)
        }
    }

    private fun formatText() {
        requireView().findViewById<TextView>(R.id.txtvTitleTop).clearWhitespaces()
        requireView().findViewById<TextView>(R.id.txtvTitleBottom).clearWhitespaces()
        requireView().findViewById<TextView>(R.id.txtvCancel).uppercase()
    }

    private fun putOptionsLower() {
        val optionsExtraMargin = dimen(R.dimen.chocolate_woman_options_extra_margin)
        // A zero dimension means this resource configuration adds no extra offset.
        if (optionsExtraMargin == 0) return // no margin needed
        with(requireView().findViewById<RecyclerView>(R.id.recvSubscriptions)) {
            // The cast assumes the RecyclerView sits inside a LinearLayout. The margin is added on
            // top of the one set in the layout: for example, 24 px + 40 px gives 64 px.
            val layoutParams = (layoutParams as LinearLayout.LayoutParams)
                    .apply { topMargin += optionsExtraMargin }

            // Reassigning the params makes the view lay out again with the new margin.
            setLayoutParams(layoutParams)
        }
    }

    private fun collapseLayout() {
        val layoutParams = requireView().findViewById<ScrollView>(R.id.scrvContent)
                .layoutParams.let { it as FrameLayout.LayoutParams }
                .apply { topMargin /= 2 }

        // Reassigning the params is needed so the halved margin takes effect in layout.
        requireView().findViewById<ScrollView>(R.id.scrvContent).layoutParams = layoutParams
    }
}
