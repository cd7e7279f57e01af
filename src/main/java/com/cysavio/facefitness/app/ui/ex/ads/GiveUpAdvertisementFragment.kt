/*
 * Hosts the give-up interstitial ad and hides its own view. When the view is created, it injects
 * its dependencies and builds the ad with a close listener. Only the most recently constructed
 * instance attaches to the presenter in onStart and loads the ad on preload. showIfLoaded either
 * shows a loaded ad or reports to the presenter that it cannot.
 */
package com.cysavio.facefitness.app.ui.ex.ads

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.domain.ads.AdvertisementIdsHolder

import ads.AdListenerStandIn
import ads.InterstitialAdStandIn

import javax.inject.Inject

class GiveUpAdvertisementFragment : Fragment(R.layout.fragment_give_up_ads), GiveUpAdvertisementBanner {

    companion object {
        private const val LOGTAG = "Face-Ads-GiveUp"
        /**
         * Shared by all instances and incremented on each construction, so comparing it with
         * instanceNumber tells whether this is the newest one. For example, after three fragments
         * are created, only the one numbered 3 attaches or preloads.
         */
        private var lastInstanceNumber = 0
    }

    @Inject lateinit var adIds: AdvertisementIdsHolder
    @Inject lateinit var presenter: GiveUpAdvertisementPresenter

    // only the most recently created instance talks to the presenter
    private var instanceNumber = ++GiveUpAdvertisementFragment.lastInstanceNumber

    private var isAttached = false

    private var interstitialAd: InterstitialAdStandIn? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before initAds, which reads adIds and captures presenter in the listener.
        inject()

        initAds()

        view.visibility = View.GONE
    }


    override fun onStart() {
        super.onStart()

        if (instanceNumber == lastInstanceNumber) {
            presenter.attachView(this)
            isAttached = true
        }
    }

    override fun onStop() {
        // Detaches whenever this instance attached in onStart, even if a newer instance exists by
        // then.
        if (isAttached) {
            presenter.detachView(this)
            isAttached = false
        }
        super.onStop()
    }

    private fun inject() {
        val injector: FaceFitnessComponent = FaceFitnessComponent.instance
        injector.inject(this)
    }

    private fun initAds() {
        interstitialAd = InterstitialAdStandIn(requireContext()).apply {
            adUnitId = adIds.getExercisesGiveUp()
            listener = object : AdListenerStandIn() {
                override fun onAdClosed() {
                    presenter.onAdClosed()
                }
            }
        }
    }

    private fun loadAds() {
        interstitialAd?.loadAd()
    }

    override fun preload() {
        if (instanceNumber == lastInstanceNumber) {
            loadAds()
        }
    }

    override fun showIfLoaded() {
        val ad = interstitialAd
        // A missing or unloaded ad goes down the same path as a closed ad, so the repository is
        // told either way.
        if (ad != null && ad.isLoaded) ad.show() else presenter.notifyCannotShowAd()
    }

}
