/*
 * Draws a ring with a fore arc that grows with the progress value. The setters only store state
 * and call invalidate(), and onDraw works out the stroke width and oval again from the current
 * padded size on each pass.
 */
package com.cysavio.facefitness.common.view.fancy_progress_bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A circular progress bar: a full back ring with a fore arc over it, clockwise from the top,
 * sweeping the progress fraction (0 to 1) of the circle.
 */
class FancyProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress: Float = 0f

    /**
     * Must stay declared before forePaint, which reads it during construction.
     */
    val progressForeColor: Int = Color.WHITE

    private val forePaint = paint(progressForeColor)
    private val backPaint = paint(Color.GRAY)
    private val oval = RectF()

    fun setProgress(progress: Float) {
        // Out-of-range values are clamped, so 1.4 draws a full ring and -0.2 draws none.
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    fun setProgressBackColor(color: Int) {
        backPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        val size = minOf(contentWidth, contentHeight)
        if (size <= 0f) return
        // The stroke is 8% of the side, so 100 px gives 8 px. Insetting the oval by half a stroke
        // keeps the line inside the square.
        val stroke = size * 0.08f
        forePaint.strokeWidth = stroke
        backPaint.strokeWidth = stroke
        val left = paddingLeft + (contentWidth - size) / 2f + stroke / 2f
        val top = paddingTop + (contentHeight - size) / 2f + stroke / 2f
        oval.set(left, top, left + size - stroke, top + size - stroke)
        canvas.drawArc(oval, 0f, 360f, false, backPaint)
        // Drawn after the back ring so it covers it. Starting at -90 puts the start at the top, so
        // 0.25 sweeps a quarter of the ring clockwise.
        canvas.drawArc(oval, -90f, 360f * progress, false, forePaint)
    }

    private fun paint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
}
