/*
 * Builds the navigation action that returns from this demo screen to the progress home screen; it
 * carries no arguments.
 */
package com.cysavio.facefitness.app.ui.main.progress.demo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cysavio.facefitness.app.R

class TrackProgressDemoFragmentDirections private constructor() {
  companion object {
    fun actionTrackProgressFragmentToFragmentProgressHomeScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_trackProgressFragment_to_fragmentProgressHomeScreen)
  }
}
