/*
 * Paints the view white everywhere except a centred circle of radius circleRadius pixels, which
 * leaves a round hole. The path is rebuilt from the canvas size on every draw, so the hole stays
 * centred after a resize.
 */
package com.cysavio.facefitness.app.ui.main.progress.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cysavio.facefitness.app.R

/**
 * ARGB value with zero alpha, so paint using it leaves no visible mark.
 */
private const val RECT_AREA_START_COLOR = 0x00000000

class FocusView : View {

    private var mTransparentPaint: Paint? = null
    private var mSemiBlackPaint: Paint? = null
    private val mPath = Path()
    private var circleRadius = 30f

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        initPaints()
    }

    /**
     * Only stores the radius, which takes effect on the next onDraw.
     */
    fun setCircleRadius(radius: Float) {
        circleRadius = radius
    }

    private fun initPaints() {
        mTransparentPaint = Paint().apply {
            color = RECT_AREA_START_COLOR
            strokeWidth = 10f
        }
        mSemiBlackPaint = Paint().apply {
            color = Color.TRANSPARENT
            strokeWidth = 10f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mPath.reset()
        mPath.addCircle(canvas.width / 2f, canvas.height / 2f, circleRadius, Path.Direction.CW)
        // Inverse fill makes the path cover everything outside the circle: on a 1080x1920 canvas,
        // that is all of it except a radius-30 disc centred at (540, 960).
        mPath.fillType = Path.FillType.INVERSE_EVEN_ODD

        canvas.drawCircle(
                canvas.width / 2f,
                canvas.height / 2f, circleRadius, mTransparentPaint!!
        )
        canvas.drawPath(mPath, mSemiBlackPaint!!)
        // Clipping to the inverse path keeps the white fill below off the circle.
        canvas.clipPath(mPath)
        canvas.drawColor(ContextCompat.getColor(context, R.color.white))
    }
}
