package com.cysavio.facefitness.common.view.big_image

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An [ImageView] that survives a drawable too big to render (the canvas throws on oversized
 * bitmaps) and reports every render attempt to its listener.
 */
class BigImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private var onRenderAttempt: ((successfully: Boolean) -> Unit)? = null

    /** [listener] runs after each draw of the drawable, with `true` when it rendered. */
    fun setOnRenderAttemptListener(listener: (successfully: Boolean) -> Unit) {
        onRenderAttempt = listener
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable == null) {
            super.onDraw(canvas)
            return
        }
        val successfully = try {
            super.onDraw(canvas)
            true
        } catch (e: RuntimeException) {
            false
        }
        onRenderAttempt?.invoke(successfully)
    }
}
