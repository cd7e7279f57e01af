/*
 * Wraps the actPlanCreated action id as NavDirections, and the private constructor leaves only the
 * companion factory.
 */
package com.cysavio.facefitness.app.ui.welcome.steps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.cysavio.facefitness.app.R

class WelcomeStepsFragmentDirections private constructor() {
    companion object {
        fun actPlanCreated(): NavDirections = ActionOnlyNavDirections(R.id.actPlanCreated)
    }
}
