/*
 * A view state with nothing to record, since the surface declares no commands.
 */
package com.cysavio.facefitness.app.ui.ex.camera

import moxy.viewstate.MvpViewState

class `CameraStreamingSurface$$State` : MvpViewState<CameraStreamingSurface>(), CameraStreamingSurface
