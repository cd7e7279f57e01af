/*
 * A view interface for the camera preview that declares no commands.
 */
package com.cysavio.facefitness.app.ui.ex.camera

import moxy.MvpView

interface CameraStreamingSurface : MvpView
