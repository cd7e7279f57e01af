/*
 * Lets the user drag the touched view around its parent by following the pointer's screen
 * coordinates, keeping the view's x and y within four adjustable bounds. A down event records
 * where the pointer and the view start. Each move shifts the view by the pointer's change since
 * the last event and clamps the result. Up or cancel ends tracking.
 */
package com.cysavio.facefitness.app.util.gest

import android.view.MotionEvent
import android.view.View

class ViewDragTouchListener : View.OnTouchListener {
    /**
     * Set only by ACTION_DOWN, so a move that arrives without a prior down leaves the view where
     * it is.
     */
    private var tracking = false
    private var eventX = 0f
    private var eventY = 0f
    private var viewX = 0f
    private var viewY = 0f

    /**
     * Int extremes as defaults leave dragging effectively unbounded until a setter narrows an
     * axis.
     */
    private var minX = Int.MIN_VALUE.toFloat()
    private var maxX = Int.MAX_VALUE.toFloat()
    private var minY = Int.MIN_VALUE.toFloat()
    private var maxY = Int.MAX_VALUE.toFloat()

    fun getStartBound(): Int = minX.toInt()

    fun setStartBound(bound: Int) {
        this.minX = bound.toFloat()
    }

    fun getEndBound(): Int = maxX.toInt()

    fun setEndBound(bound: Int) {
        this.maxX = bound.toFloat()
    }

    fun getTopBound(): Int = minY.toInt()

    fun setTopBound(bound: Int) {
        this.minY = bound.toFloat()
    }

    fun getBottomBound(): Int = maxY.toInt()

    fun setBottomBound(bound: Int) {
        this.maxY = bound.toFloat()
    }

    /**
     * Consuming ACTION_DOWN is what makes the view receive the following move, up and cancel
     * events.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                tracking = true
                eventX = event.rawX
                eventY = event.rawY
                viewX = v.x
                viewY = v.y
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracking = false
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                optionallyMoveAndUpdateFields(event, v)
                return tracking
            }
            else -> return false
        }
    }

    private fun optionallyMoveAndUpdateFields(event: MotionEvent, v: View): Boolean {
        if (!tracking) {
            return false
        }

        // Example: with the pointer last at rawX 100 and the view at x 50, a move to rawX 130
        // gives viewX 80.
        viewX += event.rawX - eventX
        viewY += event.rawY - eventY

        // With maxX 70, the 80 from the example is clamped to 70; the anchor is then reset to 130,
        // so the 10 pixels cut off are not recovered later.
        viewX = Math.min(Math.max(viewX, minX), maxX)
        viewY = Math.min(Math.max(viewY, minY), maxY)

        v.x = viewX
        v.y = viewY

        eventX = event.rawX
        eventY = event.rawY

        return true
    }
}
