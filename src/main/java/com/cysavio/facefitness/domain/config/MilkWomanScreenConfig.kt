/*
 * Holds mutable price and button text styling, a button text resource key and a ScreenId, which
 * defaults to SCREEN_FIVE. clone copies all six fields into a new instance.
 */
package com.cysavio.facefitness.domain.config

class MilkWomanScreenConfig {

    var priceWeight = FontWeight.BOLD

    var priceSize = 9f

    var buttonTextWeight = FontWeight.REGULAR

    var buttonTextSize = 9f

    var buttonTextRes = "button.subs"

    var screenId = ScreenId.SCREEN_FIVE

    public fun clone(): MilkWomanScreenConfig {
        val o = MilkWomanScreenConfig()
        o.priceWeight = priceWeight
        o.priceSize = priceSize
        o.buttonTextWeight = buttonTextWeight
        o.buttonTextSize = buttonTextSize
        o.buttonTextRes = buttonTextRes
        o.screenId = screenId
        return o
    }
}
