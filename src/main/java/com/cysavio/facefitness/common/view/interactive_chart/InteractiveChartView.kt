/*
 * Custom view that shows a ring chart the user can rotate. setParams and size changes update a
 * shared computed-params object that the renderer reads on each draw. Every touch event goes
 * through the touch listener, and its angle delta is added to offsetAngle, which triggers a
 * redraw. The click listener setters throw instead of registering anything.
 */
package com.cysavio.facefitness.common.view.interactive_chart

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class  InteractiveChartView : View {
    private val renderer = InteractiveChartRenderer()
    private val touchListener = InteractiveChartTouchListener()

    private val params = InteractiveChartComputedParams()

    var offsetAngle: Float
        get() = params.offsetAngle
        set(value) {
            // Redraws only when the angle actually changes, so move events that return 0 cost
            // nothing.
            if (value != params.offsetAngle) {
                params.offsetAngle = value
                invalidate()
            }
        }

    var circleBackground: Int
        get() = params.backColor
        set(value) {
            if (value != params.backColor) {
                params.backColor = value
                if (params.arcs.isNotEmpty()) { //optimization
                    invalidate()
                }
            }
        }

    constructor(context: Context) : super(context) {
        setOnTouchListener { _, _ -> true } //need to track touch events from the very beginning
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnTouchListener { _, _ -> true } //need to track touch events from the very beginning
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnTouchListener { _, _ -> true } //need to track touch events from the very beginning
    }

    fun setParams(newParams: InteractiveChartParams) {
        params.applyUserParams(newParams)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        params.applySize(w, h)
        // The touch listener measures angles around the same center the renderer uses.
        touchListener.onCenterCoordinatesChanged(params.centerX, params.centerY)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderer.draw(canvas, params)
    }

    override fun setOnTouchListener(l: OnTouchListener?) {
        // Every listener, including null, is wrapped so the rotation handling always runs after
        // it; the wrapped listener's return value is ignored.
        super.setOnTouchListener { view, event ->
            l?.onTouch(view, event)
            val delta = touchListener.onTouch(event)
            // Kotlin's % keeps the sign of the dividend, so the angle stays within -360..360; e.g.
            // 350 + 20 gives 10, and -10 - 355 gives -5.
            offsetAngle = (offsetAngle + delta) % 360
            // Consuming every event, including the first down, is what keeps move events coming.
            true
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        throwClicksNotImplemented()
    }

    override fun setOnContextClickListener(l: OnContextClickListener?) {
        throwClicksNotImplemented()
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        throwClicksNotImplemented()
    }

    private fun throwClicksNotImplemented(): Nothing {
        throw NotImplementedError("Clicks are not implemented in InteractiveChartView. You may provide click recognition in your custom touch listener")
    }
}
