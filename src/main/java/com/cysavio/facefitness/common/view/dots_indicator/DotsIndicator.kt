package com.cysavio.facefitness.common.view.dots_indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of [max] dots, the first [progress] of them filled and the rest outlined.
 */
class DotsIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max: Int = 3
        set(value) {
            field = value.coerceAtLeast(0)
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (max == 0) return
        // Each dot takes an equal slot of the width; its diameter is the smaller of slot and height.
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        val slot = contentWidth / max
        val stroke = minOf(slot, contentHeight) * 0.1f
        val radius = minOf(slot, contentHeight) / 2f * 0.8f - stroke / 2f
        if (radius <= 0f) return
        paint.strokeWidth = stroke
        val cy = paddingTop + contentHeight / 2f
        for (i in 0 until max) {
            paint.style = if (i < progress) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
            canvas.drawCircle(paddingLeft + slot * (i + 0.5f), cy, radius, paint)
        }
    }
}
