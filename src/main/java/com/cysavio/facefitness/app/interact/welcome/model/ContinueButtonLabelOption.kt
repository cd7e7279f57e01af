/*
 * Lists the two label choices for a continue button.
 */
package com.cysavio.facefitness.app.interact.welcome.model

enum class ContinueButtonLabelOption {

    CONTINUE,

    GET_PLAN

}
