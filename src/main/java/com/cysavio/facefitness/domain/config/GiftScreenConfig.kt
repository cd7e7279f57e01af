/*
 * Holds mutable text styling for a gift screen: a caps flag, font weight and size for the
 * discount, explanation, price and button text, and a button text resource key. clone copies every
 * field into a new instance, so a caller can edit the copy without changing the original.
 */
package com.cysavio.facefitness.domain.config

class GiftScreenConfig {

    var discountCaps = true

    var discountWeight = FontWeight.REGULAR

    var discountSize = 10f

    var explanationWeight = FontWeight.REGULAR

    var explanationSize = 10f

    var priceWeight = FontWeight.BOLD

    var priceSize = 10f

    var buttonTextWeight = FontWeight.THIN

    var buttonTextSize = 9f

    var buttonTextRes = "button_subs_2"

    public fun clone(): GiftScreenConfig {
        val o = GiftScreenConfig()
        o.discountCaps = discountCaps
        o.discountWeight = discountWeight
        o.discountSize = discountSize
        o.explanationWeight = explanationWeight
        o.explanationSize = explanationSize
        o.priceWeight = priceWeight
        o.priceSize = priceSize
        o.buttonTextWeight = buttonTextWeight
        o.buttonTextSize = buttonTextSize
        o.buttonTextRes = buttonTextRes
        return o
    }
}
