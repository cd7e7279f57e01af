/*
 * Moxy view state for the demo screen; it declares no commands, so it has none to replay.
 */
package com.cysavio.facefitness.app.ui.main.progress.demo

import moxy.viewstate.MvpViewState

class `TrackProgressDemoScreen$$State`() : MvpViewState<TrackProgressDemoScreen>(),
    TrackProgressDemoScreen {


}
