/*
 * Converts finger drags into rotation deltas around the chart center. A down event stores the
 * start point, and up or cancel stops tracking. Each later move returns the signed angle in
 * degrees between the previous and current points, as seen from the center. The previous point is
 * replaced after every move, so each result is incremental.
 */
package com.cysavio.facefitness.common.view.interactive_chart

import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.sqrt

internal class  InteractiveChartTouchListener {
    private var xc = 0F
    private var yc = 0F

    private var x1 = 0F
    private var y1 = 0F

    private var x2 = 0F
    private var y2 = 0F

    private var tracking = false

    fun onCenterCoordinatesChanged(x: Float, y: Float) {
        xc = x
        yc = y
        tracking = false //in case we receive event while resizing
    }

    fun onTouch(event: MotionEvent) = try {
        unsafeOnTouch(event)
    } catch (e: Exception) {
        0F //no-op
    }

    private fun unsafeOnTouch(event: MotionEvent): Float {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                x1 = event.x
                y1 = event.y
                tracking = true
                return 0F
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracking = false
                return 0F
            }
            else -> {
                // Movement is handled below
            }
        }

        if (!tracking) {
            return 0F
        }

        x2 = event.x
        y2 = event.y

        // The result is positive for clockwise motion on screen, where y grows downward.
        val angle = angle()

        x1 = x2
        y1 = y2

        return angle
    }

    private fun angle(): Float {
        val direction = direction()
        if (direction == DIRECTION_NOWHERE) {
            return 0F
        }

        val a2 = squaredSideLength(xc, yc, x1, y1)
        val b2 = squaredSideLength(xc, yc, x2, y2)
        val c2 = squaredSideLength(x1, y1, x2, y2)

        // Rejects moves where either point sits at or next to the center, where the cosine
        // division would blow up.
        val correct = a2 * b2 >= 1
        if (!correct) {
            return 0F
        }

        // Law of cosines on the triangle formed by the center, the previous point and the current
        // point; e.g. center (0,0) with a move from (100,0) to (0,100) gives a cosine of 0, so 90
        // degrees.
        val cosGamma = (a2 + b2 - c2) / (2 * sqrt(a2 * b2))

        // Float rounding can push the value slightly past plus or minus 1, where acos yields NaN.
        val cosGammaCorrect = if (cosGamma < -1) {
            -1F
        } else if (cosGamma > 1) {
            1F
        } else {
            cosGamma
        }

        val angleRad = acos(cosGammaCorrect)
        val positiveAngle = angleRad * RADIANS_TO_DEGREES_FACTOR

        return if (direction == DIRECTION_CLOCKWISE) {
            positiveAngle
        } else {
            -positiveAngle
        }
    }

    private fun direction(): Int {
        val insignificantDeltaThreshold = 1F
        // Nearly vertical moves use a direct rule: moving up on the left of the center counts as
        // clockwise.
        val clockwise = if (abs(x1 - x2) < insignificantDeltaThreshold) {
            (y2 < y1) == (x1 < xc)
        } else {
            val a = (y2 - y1) / (x2 - x1)
            val b = y1 - a * x1
            // This is the height of the movement line where it crosses the center's x; a line
            // through the center is radial motion with no rotation.
            val bPrime = a * xc + b

            if (bPrime == yc) {
                return DIRECTION_NOWHERE
            }

            (bPrime < yc) == (x2 > x1)
        }

        return if (clockwise) {
            DIRECTION_CLOCKWISE
        } else {
            DIRECTION_CCW
        }
    }

    private fun squaredSideLength(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2

        return dx * dx + dy * dy
    }

    companion object {
        private const val DIRECTION_NOWHERE = 0
        private const val DIRECTION_CLOCKWISE = 1
        private const val DIRECTION_CCW = 2

        private const val RADIANS_TO_DEGREES_FACTOR = 57.29578F
    }
}
