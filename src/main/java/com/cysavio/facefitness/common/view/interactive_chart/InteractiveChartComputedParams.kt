/*
 * Turns user chart settings and the view size into the ring geometry and per-arc angles that the
 * renderer draws. applySize sets the center and radii from the view bounds, and applyUserParams
 * rebuilds the arc list and its angles. Both rely on recomputeInnerRadiusDependent for the inner
 * and head radii. Arc angles use whatever radii are current when applyUserParams runs.
 */
package com.cysavio.facefitness.common.view.interactive_chart

import android.graphics.Color
import java.util.LinkedList
import kotlin.math.PI
import kotlin.math.min

internal class  InteractiveChartComputedParams {
    var centerX = 50F
    var centerY = 50F
    var inRadius = 50F
    var outRadius = 100F
    var headRadius = 25F

    var isEmpty = false
    var backColor = 0
    var offsetAngle = 0F

    var arcs = LinkedList<Arc>()

    private var inRatio = 0.5F

    class Arc {
        var startAngle = 0F
        var sweepAngle = 0F
        var color = Color.BLACK
    }

    fun applySize(w: Int, h: Int) {
        val wf = w.toFloat()
        val hf = h.toFloat()

        centerX = wf / 2F
        centerY = hf / 2F

        // The outer radius fits the smaller side, so a 200x100 view gets 50.
        outRadius = min(wf, hf) / 2F
        recomputeInnerRadiusDependent()
    }

    fun applyUserParams(params: InteractiveChartParams) {
        if (params.k != inRatio) {
            inRatio = params.k
            recomputeInnerRadiusDependent()
        }
        offsetAngle = params.a0
        backColor = params.back

        val desiredArcCount = params.arcs.size
        // Trims or pads the reused Arc objects so there is exactly one per requested arc.
        while (arcs.size > desiredArcCount) {
            arcs.remove()
        }
        while (arcs.size < desiredArcCount) {
            arcs.add(Arc())
        }

        val totalPoints = params.arcs.sumBy { it.points }.toFloat()
        isEmpty = totalPoints == 0F

        val circumference = (2 * PI * (inRadius + headRadius)).toFloat()
        // This is the angle whose arc length, at the middle of the ring, equals headRadius; e.g.
        // outRadius 100 and ratio 0.5 give inRadius 50, headRadius 25, a circumference of about
        // 471 and about 19.1 degrees.
        val minVisibleAngle = headRadius / circumference * 360F

        var currentStartAngle = 0F
        var skip = 0F
        params.arcs.forEach { desiredArc ->
            val arc = arcs.first()
            arc.color = desiredArc.color
            arc.startAngle = currentStartAngle
            if (isEmpty) {
                //only borders
                arc.sweepAngle = minVisibleAngle
            } else {
                arc.sweepAngle = desiredArc.points / totalPoints * 360F - skip
                if (arc.sweepAngle < minVisibleAngle) {
                    // A too-small arc is widened to the minimum, and the excess is taken from the
                    // next arc only; e.g. points 1 and 99 with a 19.1 degree minimum widen 3.6 to
                    // 19.1, then give 356.4 minus 15.5 = 340.9.
                    skip = minVisibleAngle - arc.sweepAngle
                    arc.sweepAngle = minVisibleAngle
                } else {
                    skip = 0F
                }
            }

            currentStartAngle += arc.sweepAngle

            // Rotating the pool puts the arcs back in params.arcs order once every arc has been
            // processed.
            arcs.addLast(arcs.removeFirst())
        }
    }

    private fun recomputeInnerRadiusDependent() {
        inRadius = inRatio * outRadius
        // The head radius is half the ring thickness, so a head's diameter spans the whole ring.
        headRadius = (outRadius - inRadius) / 2F
    }
}
