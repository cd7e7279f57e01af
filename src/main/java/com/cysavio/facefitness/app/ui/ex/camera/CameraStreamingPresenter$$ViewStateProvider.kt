/*
 * Gives Moxy a new CameraStreamingSurface$$State each time the camera presenter's view state is
 * requested.
 */
package com.cysavio.facefitness.app.ui.ex.camera

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CameraStreamingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CameraStreamingSurface$$State`()
}
