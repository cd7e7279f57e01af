/*
 * Exposes app-level state that tells callers whether the gift notification should appear.
 */
package com.cysavio.facefitness.domain.app

interface FaceFitnessApplication {

    val shouldShowGiftNotification: Boolean
}
