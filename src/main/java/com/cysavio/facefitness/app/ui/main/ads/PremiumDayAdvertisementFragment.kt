/*
 * Shows the premium-day rewarded ad screen: it loads and shows the ad when the presenter asks and
 * reports the ad's results back to it. Dependencies are injected in onViewCreated, before onStart
 * attaches the presenter, and the ad needs the injected ids, so that order must hold. A counter
 * shared by all instances lets only the newest fragment attach, detach, toggle the progress bar or
 * show the error bubble.
 */
package com.cysavio.facefitness.app.ui.main.ads

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.common.util.anim.BottomBubbleAnimator
import com.cysavio.facefitness.domain.ads.AdvertisementIdsHolder

import javax.inject.Inject

import ads.RewardedAdStandIn

class PremiumDayAdvertisementFragment : Fragment(R.layout.fragment_premium_day_ad), PremiumDayAdvertisementBanner {

    companion object {
        private const val LOGTAG = "Face-Ad-Premium"
        /**
         * Raised by each new instance; for example, if fragment A gets 1 and then B gets 2, A no
         * longer attaches or detaches the presenter.
         */
        private var lastInstanceNumber = 0
    }


    @Inject
    lateinit var presenter: PremiumDayAdvertisementPresenter

    @Inject
    lateinit var adIds: AdvertisementIdsHolder


    private lateinit var errorAnimer: BottomBubbleAnimator

    private lateinit var ad: RewardedAdStandIn

    // Only the most recently created instance talks to the presenter
    private var instanceNumber: Int = ++lastInstanceNumber


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inject()
        initAd()
        initErrorAnimer()
    }

    override fun onStart() {
        super.onStart()
        if (instanceNumber == lastInstanceNumber) presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        if (instanceNumber == lastInstanceNumber) presenter.detachView(this)
    }


    override fun setLoading(isLoading: Boolean) {
        if (instanceNumber != lastInstanceNumber) {
            return
        }
        val prBar = requireView().findViewById<ProgressBar>(R.id.prBar)
        prBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Joined to the rewarded-ad stand-in (stubs/ads): its answers go to the presenter.
     */
    override fun load() {
        // A successful load calls notifyAdLoaded and a failure calls notifyAdFailedToLoad, which
        // drive the presenter's load status.
        ad.load { loaded -> if (loaded) presenter.notifyAdLoaded() else presenter.notifyAdFailedToLoad() }
    }

    override fun show() {
        ad.show(onWatched = { presenter.onAdWatched() }, onClosed = { presenter.onAdClosed() })
    }

    override fun notifyError() {
        if (instanceNumber != lastInstanceNumber) {
            return
        }
        val vlltError = requireView().findViewById<LinearLayout>(R.id.vlltError)
        errorAnimer.applyTo(vlltError)
    }


    private fun inject() {
        val component = FaceFitnessComponent.instance
        component.inject(this)
    }

    private fun initAd() {
        context ?: return
        // The ad is keyed by the premium-day id from the injected holder, so inject must run
        // first.
        ad = RewardedAdStandIn(adIds.getPremiumDay())
    }

    private fun initErrorAnimer() {
        val activity = requireActivity()
        errorAnimer = BottomBubbleAnimator(activity)
    }

}
