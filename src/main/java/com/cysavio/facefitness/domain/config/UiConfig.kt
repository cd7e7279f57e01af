/*
 * Groups the milk-woman screen, gift screen and ad configurations. clone copies deeply by cloning
 * each of the three nested configs, so the copy shares none of them.
 */
package com.cysavio.facefitness.domain.config

class UiConfig {
    var milkWoman =
        MilkWomanScreenConfig()

    var gift =
        GiftScreenConfig()

    var adConfig =
        AdConfig()

    public fun clone(): UiConfig {
        val o = UiConfig()
        o.milkWoman = milkWoman.clone()
        o.gift = gift.clone()
        o.adConfig = adConfig.clone()
        return o
    }
}
