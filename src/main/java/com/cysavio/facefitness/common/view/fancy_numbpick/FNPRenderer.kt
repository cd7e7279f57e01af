/*
 * Draws the previous, current and next labels of the scroll state with one reused Paint. The
 * state's gradient shader supplies colour and edge fading, and each label sets its own text size
 * before it is drawn.
 */
package com.cysavio.facefitness.common.view.fancy_numbpick

import android.graphics.Canvas
import android.graphics.Paint

internal class FNPRenderer {
    private val paint: Paint = Paint()

    var boldText = true

    fun draw(canvas: Canvas, state: FNPScrollState) {
        paint.isFakeBoldText = boldText
        paint.shader = state.shader
        drawLabel(canvas, state.stateOfPrevious)
        drawLabel(canvas, state.stateOfCurrent)
        drawLabel(canvas, state.stateOfNext)
    }

    private fun drawLabel(canvas: Canvas, label: FNPScrollState.LabelState) {
        paint.textSize = label.textSize

        canvas.drawText(
            label.text,
            label.x,
            label.y,
            paint
        )
    }
}
