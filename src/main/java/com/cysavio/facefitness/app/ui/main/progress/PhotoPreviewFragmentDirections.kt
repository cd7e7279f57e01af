/*
 * Provides the only navigation action out of the photo preview: an action-only direction to the
 * progress home screen that carries no arguments and is used by PhotoPreviewFragment's back
 * button.
 */
package com.cysavio.facefitness.app.ui.main.progress

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cysavio.facefitness.app.R

class PhotoPreviewFragmentDirections private constructor() {
  	companion object {
	    fun actionPhotoPreviewFragmentToFragmentProgressHomeScreen(): NavDirections =
	        ActionOnlyNavDirections(R.id.action_photoPreviewFragment_to_fragmentProgressHomeScreen)
	}
}
