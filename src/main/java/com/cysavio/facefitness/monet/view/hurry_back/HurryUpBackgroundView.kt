/*
 * Draws the dotted gradient background and keeps the user params and the cached grid geometry in
 * step. Attributes are parsed into the default params, size changes go to applyDimensions, and
 * onDraw hands everything to the renderer.
 */
package com.cysavio.facefitness.monet.view.hurry_back

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class HurryUpBackgroundView : View {
    private var userParams = HurryUpBackgroundParams()
    private val computedParams = HurryUpBackgroundComputedParams()

    /**
     * Without attributes or a later setParams, the computed params never get any params, so the
     * counts stay 0 and only the gradient is drawn.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        parseAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        parseAttributes(attrs)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        computedParams.applyDimensions(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        HurryUpBackgroundRenderer.draw(canvas, userParams, width, height, computedParams)
    }

    /**
     * Returns the live instance. Changes to it take effect once it is passed back through
     * setParams, which still detects them.
     */
    fun getParams(): HurryUpBackgroundParams = userParams

    fun setParams(newParams: HurryUpBackgroundParams) {
        userParams = newParams
        computedParams.applyUserParams(newParams)

        invalidate()
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        if (attrs == null) return

        HurryUpBackgroundParser.parse(context, attrs, userParams)
        computedParams.applyUserParams(userParams)
    }
}
