// Stand-in for me.bastanfar:SemiCircleArcProgressBar: the library is not served. A plain View that
// draws a grey half-circle track and, over it, an arc for the current percent.
package me.bastanfar.semicirclearcprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Draws a grey half-circle track resting on the view's bottom edge, then an arc from its left end
 * covering percent/100 of it; setPercent clamps to 0–100 and redraws.
 */
class SemiCircleArcProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var percent = 0

    private val strokeWidthPx = 12f * resources.displayMetrics.density

    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
        color = Color.LTGRAY
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(0xE9, 0x1E, 0x63)
    }

    private val oval = RectF()

    fun setPercent(percent: Int) {
        this.percent = percent.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidthPx / 2
        val radius = minOf(width / 2f, height.toFloat()) - half
        if (radius <= 0) return
        val cx = width / 2f
        val cy = height - half
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(oval, 180f, 180f, false, backPaint)
        canvas.drawArc(oval, 180f, 180f * percent / 100f, false, progressPaint)
    }
}
