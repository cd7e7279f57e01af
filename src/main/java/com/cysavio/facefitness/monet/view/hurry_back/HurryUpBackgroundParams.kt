/*
 * Holds the background settings with their defaults. The size and distance setters throw on
 * negative values, while the colors accept any Int.
 */
package com.cysavio.facefitness.monet.view.hurry_back

class HurryUpBackgroundParams {
    var circleSize: Int = 32
        set(value) {
            if (value < 0)
                throw IllegalArgumentException("circleSize cannot be negative")
            field = value
        }
    var circleDistance: Int = 16
        set(value) {
            if (value < 0)
                throw IllegalArgumentException("circleDistance cannot be negative")
            field = value
        }
    var bottomLeftColor: Int = -0x100000
    var topRightColor: Int = -0xff1000
    var circleColor: Int = -0xffff10
}
