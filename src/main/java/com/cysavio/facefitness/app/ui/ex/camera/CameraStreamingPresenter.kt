/*
 * Forwards the end of the camera permission flow, granted or refused, to the exercise voice
 * interactor; it sends no view commands.
 */
package com.cysavio.facefitness.app.ui.ex.camera

import com.cysavio.facefitness.app.interact.ex.ExerciseVoiceInteractor

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class CameraStreamingPresenter(
    private val voiceInteractor: ExerciseVoiceInteractor
) : MvpPresenter<CameraStreamingSurface>() {

    fun onPermissionFlowCompleted() {
        voiceInteractor.notifyPermissionRequested()
    }

}
