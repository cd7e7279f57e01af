/*
 * Navigation directions for the hello screen, one factory per action id. The private constructor
 * leaves the companion functions as the only entry point.
 */
package com.cysavio.facefitness.app.ui.welcome.hello

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cysavio.facefitness.app.R

class HelloBeautyWelcomeFragmentDirections private constructor() {
  companion object {
    fun actProceedToFirstStep(): NavDirections = ActionOnlyNavDirections(R.id.actProceedToFirstStep)

    fun actProceedToFirstStepNoAnim(): NavDirections =
        ActionOnlyNavDirections(R.id.actProceedToFirstStepNoAnim)
  }
}
