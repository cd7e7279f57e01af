/*
 * Bottom sheet on the day screen that shows one exercise's details and can read its description
 * aloud, driven by ExerciseInfoPresenter. It takes the presenter from the shared component on
 * attach, binds to it while its view exists and forwards start and stop to it. The presenter
 * answers through showInfo, hide and updateShowDetailSetting. Showing sets the sheet to a fixed
 * height, and hiding stops speech and collapses it to zero height.
 */
package com.cysavio.facefitness.app.ui.main.exinfo

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.common.ex.ExerciseDetailBottomSheet
import com.cysavio.facefitness.common.util.func.dimen

class ExerciseDetailOnDayScreenBottomSheet : ExerciseDetailBottomSheet(), ExerciseInfoUI {

    private lateinit var presenter: ExerciseInfoPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter comes from the shared component.
        presenter = FaceFitnessComponent.instance.exerciseInfoPresenter
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHideListener()
        // Attached with the view and detached in onDestroyView, so each attach has a matching
        // detach and a sheet without a view (its day in the back stack) gets no commands.
        presenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        // Speech is stopped before the presenter flushes settings and drops its subscriptions, so
        // nothing keeps talking once the sheet is off screen.
        stopSpeak()
        presenter.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        presenter.detachView(this)
        super.onDestroyView()
    }

    override fun showInfo(info: ExerciseInfo, voice: Boolean) {
        super.showInformation(info)
        if (voice) {
            super.speak(info.description)
        }
        // The height is set after the content is filled in; hide() sets it back to 0, so height
        // alone decides whether the sheet is visible.
        setHeight(dimen(R.dimen.exercise_detail_height))
    }

    override fun hide() {
        stopSpeak()
        setHeight(0)
    }

    /**
     * The user's toggle only goes to the settings repository through the presenter; the local
     * autoShow value changes when the presenter sends updateShowDetailSetting back.
     */
    override fun onAutoShowSettingChanged(autoshow: Boolean) {
        presenter.onShowDetailChanged(autoshow)
    }

    override fun updateShowDetailSetting(value: Boolean) {
        autoShow = value
    }

    /**
     * The start button and the dismiss image share one listener. Neither closes the sheet
     * directly: the presenter hands the request to the navigation repository. requireView() is
     * valid here because this runs from onViewCreated.
     */
    private fun setHideListener() {
        val listener = View.OnClickListener {
            presenter.onHideRequested()
        }
        requireView().findViewById<Button>(R.id.buStart)
                .setOnClickListener(listener)


        requireView().findViewById<ImageView>(R.id.imgvDismiss)
                .setOnClickListener(listener)
    }
}
