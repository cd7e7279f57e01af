/*
 * Supplies the argument-free navigation action from this progress screen to the progress home
 * screen, used by the fragment's back button.
 */
package com.cysavio.facefitness.app.ui.main.progress

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cysavio.facefitness.app.R

class TrackProgressFragmentDirections private constructor() {
    companion object {
        fun actionTrackProgressFragmentToFragmentProgressHomeScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_trackProgressFragment_to_fragmentProgressHomeScreen)
    }
}
