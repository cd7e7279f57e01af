/*
 * View contract for the demo screen; it adds no commands to MvpView.
 */
package com.cysavio.facefitness.app.ui.main.progress.demo

import moxy.MvpView

interface TrackProgressDemoScreen: MvpView{
}
