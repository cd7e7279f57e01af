/*
 * Shared constants for the welcome screens: a transition name, a translation fraction, and the
 * string resources for each step's question and explanation.
 */
package com.cysavio.facefitness.app.ui.welcome.common

import com.cysavio.facefitness.app.R

object WelcomeScreensUiConstants {
    val TRANSITIONNAME_BEAUTY = "beauty"
    /**
     * The float divisor keeps this 0.12. An all-integer 3 / 25 would truncate to 0.
     */
    val BEAUTY_TRANSLATION = 3 / 25F
    val QUESTIONRES_EXPERIENCE = R.string.onboard_step1_question
    val QUESTIONRES_CATEGORIES = R.string.onboard_step2_question
    val QUESTIONRES_AGE = R.string.onboard_step3_question
    val QUESTIONRES_SKIN = R.string.onboard_step4_question
    val EXPLANATIONRES_AGE = R.string.onboard_step3_body
    val EXPLANATIONRES_SKIN = R.string.onboard_step4_body
}
