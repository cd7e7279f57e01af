/*
 * A bottom sheet on the exercise screen that shows an exercise's details, reads its description
 * aloud and can carry a banner ad, acting as the view for ExerciseDetailPresenter. Each instance
 * takes a number from a counter that all instances share, and only the newest sheet attaches on
 * start and acts on the presenter's commands, so an older sheet that is still alive does nothing.
 * Its buttons and its speech-completion callback report back to the presenter, which in turn sets
 * the sheet's height, text, speech and ad visibility.
 */
package com.cysavio.facefitness.app.ui.ex.detail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.interact.ex.ExerciseModel
import com.cysavio.facefitness.app.ui.common.ex.ExerciseDetailBottomSheet
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.domain.ads.AdvertisementIdsHolder

import ads.BannerAdStandIn

import javax.inject.Inject

class ExerciseDetailOnExerciseScreenBottomSheet : ExerciseDetailBottomSheet(), ExerciseDetailUI {


    companion object {
        /**
         * Shared by every instance; each new sheet raises it by one, so it always equals the
         * newest sheet's number.
         */
        private var lastInstanceNumber = 0
    }


    @Inject lateinit var presenter: ExerciseDetailPresenter
    @Inject lateinit var adIds: AdvertisementIdsHolder


    /**
     * For example, the second sheet made gets 2 and raises the counter to 2, after which the first
     * sheet (1) ignores every call below that compares the two.
     */
    private var instanceNumber = ++lastInstanceNumber

    private var adView: BannerAdStandIn? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection comes first because the steps below read presenter and adIds.
        inject()

        // Kept transparent until appear() sets alpha back to 1.
        requireView().findViewById<LinearLayout>(R.id.vlltRoot).alpha = 0f

        initAdView()

        setOnSpeechCompletedListener { presenter.onSpeechCompleted() }

        requireView().findViewById<ImageView>(R.id.imgvDismiss).setOnClickListener { presenter.onCloseRequested() }

        requireView().findViewById<Button>(R.id.buStart).setOnClickListener { presenter.onExerciseStartRequested() }
    }

    override fun onStart() {
        super.onStart()
        // Only the newest sheet attaches, so the presenter's commands reach one view.
        if(instanceNumber == lastInstanceNumber) {
            presenter.attachView(this)
        }
    }

    override fun onStop() {
        if(instanceNumber == lastInstanceNumber) {
            // Only the newest sheet reports going to the background, so the presenter releases its
            // resources once and not for each stale sheet.
            presenter.onAppPotentiallyWentToBackground()
        }
        // Detaches only itself, so an older sheet stopped after its replacement was made does not
        // stay attached.
        presenter.detachView(this)
        super.onStop()
    }


    override fun showInformation(exercise: ExerciseModel) {
        if(instanceNumber == lastInstanceNumber) {
            super.showInformation(exercise)
        }
    }

    override fun readInformation(exercise: ExerciseModel) {
        if(instanceNumber == lastInstanceNumber) {
            super.speak(exercise.description)
        }
    }

    override fun optionallyReadInformation(exercise: ExerciseModel) {
        if(instanceNumber == lastInstanceNumber) {
            super.speakIfNotSpeaking(exercise.description)
        }
    }

    override fun stopReading() {
        if(instanceNumber == lastInstanceNumber) {
            super.stopSpeak()
        }
    }

    override fun appear() {
        if(instanceNumber == lastInstanceNumber) {
            requireView().findViewById<LinearLayout>(R.id.vlltRoot).alpha = 1f
            // The height comes from a dimension resource; hide() collapses it to 0 but leaves
            // alpha at 1.
            setHeight(dimen(R.dimen.exercise_detail_height))
        }
    }

    override fun hide() {
        if(instanceNumber == lastInstanceNumber) {
            setHeight(0)
        }
    }

    override fun updateShowDetailSetting(value: Boolean) {
        if(instanceNumber == lastInstanceNumber) {
            autoShow = value
        }
    }

    override fun onAutoShowSettingChanged(autoshow: Boolean) {
        if(instanceNumber == lastInstanceNumber) {
            presenter.onAutoShowSettingChanged(autoshow)
        }
    }


    private fun inject() {
        FaceFitnessComponent.instance.inject(this)
    }

    private fun initAdView() {
        val pl = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        pl.gravity = Gravity.CENTER_HORIZONTAL
        pl.bottomMargin = dimen(R.dimen.exercise_detail_ad_margin)
        adView = BannerAdStandIn(requireContext()).apply {
            adUnitId = adIds.getExerciseDetail()
            visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.vlltRoot).addView(adView, pl)
    }

    private fun loadAds() {
        adView?.loadAd()
    }

    override fun setAdsDisplayed(isDisplayed: Boolean) {
        adView?.visibility = if (isDisplayed) View.VISIBLE else View.GONE
        if (isDisplayed) loadAds()
    }
}
