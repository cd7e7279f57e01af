/*
 * Sealed set of rating-flow states, each one fixing the flags that say which controls are live.
 */
package com.cysavio.facefitness.domain.rate

sealed class RatingState(
    val rating: Byte,
    val canChangeRating: Boolean,
    val isRateEnabled: Boolean,
    val isNotNowEnabled: Boolean,
    val isUserBreathTaking: Boolean) {



    /**
     * The only state where the rating can change or Not now can be chosen; Rate is enabled only
     * above zero, so Preview(0) keeps it off.
     */
    class Preview(rating: Byte) : RatingState(
        rating = rating,
        canChangeRating = true,
        isRateEnabled = rating > 0,
        isNotNowEnabled = true,
        isUserBreathTaking = false)

    object Market: RatingState(
        rating = 0,
        canChangeRating = false,
        isRateEnabled = false,
        isNotNowEnabled = false,
        isUserBreathTaking = false)

    /**
     * Keeps the chosen rating and is the only state with isUserBreathTaking set.
     */
    class Thanks(rating: Byte) : RatingState(
        rating = rating,
        canChangeRating = false,
        isRateEnabled = false,
        isNotNowEnabled = false,
        isUserBreathTaking = true)

    object Closed: RatingState(
        rating = 0,
        canChangeRating = false,
        isRateEnabled = false,
        isNotNowEnabled = false,
        isUserBreathTaking = false)

}
