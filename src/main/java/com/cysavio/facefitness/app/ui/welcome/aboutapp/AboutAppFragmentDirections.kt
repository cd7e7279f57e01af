/*
 * Gives a NavDirections for actProceedToFirstStep, an action with no arguments; the private
 * constructor leaves only the companion factory.
 */
package com.cysavio.facefitness.app.ui.welcome.aboutapp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cysavio.facefitness.app.R

class AboutAppFragmentDirections private constructor() {
  companion object {
    fun actProceedToFirstStep(): NavDirections =
        ActionOnlyNavDirections(R.id.actProceedToFirstStep)
  }
}
