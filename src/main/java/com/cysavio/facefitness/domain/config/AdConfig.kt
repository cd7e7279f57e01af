/*
 * Holds one flag that turns ads on or off; it is off by default, and clone copies it.
 */
package com.cysavio.facefitness.domain.config

class AdConfig {
    var isAdEnabled = false

    public fun clone(): AdConfig {
        val o = AdConfig()
        o.isAdEnabled = isAdEnabled
        return o
    }
}
