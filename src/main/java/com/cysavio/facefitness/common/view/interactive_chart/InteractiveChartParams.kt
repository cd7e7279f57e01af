/*
 * Collects ring chart settings through a builder: an inner radius ratio (checked to lie in 0..1,
 * default 0.9), a rotation offset, a background color and an ordered list of arcs weighted by
 * points.
 */
package com.cysavio.facefitness.common.view.interactive_chart

import java.util.LinkedList

class  InteractiveChartParams private constructor() {
    internal var k = 0.9F
    internal var a0 = 0F
    internal var back = 0
    internal val arcs = LinkedList<Arc>()

    class Builder {
        private val built = InteractiveChartParams()

        fun setInnerRadiusRatio(ratio: Float): Builder {
            if (ratio < 0 || ratio > 1) {
                throw IllegalArgumentException("Invalid inner radius ratio $ratio")
            }
            built.k = ratio
            return this
        }

        fun setOffsetAngle(angle: Float): Builder {
            built.a0 = angle
            return this
        }

        fun setCircleBackground(color: Int): Builder {
            built.back = color
            return this
        }

        fun addArc(points: Int, color: Int): Builder {
            built.arcs.add(Arc(points, color))
            return this
        }

        // Returns the builder's single instance, so later builder calls also change an object that
        // was already built.
        fun build() = built
    }

    class Arc(val points: Int, val color: Int)
}
