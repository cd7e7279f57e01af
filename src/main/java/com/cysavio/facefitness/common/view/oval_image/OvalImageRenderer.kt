/*
 * Draws a view's content into an offscreen bitmap, optionally over a background bitmap, then
 * erases everything outside the oval inscribed in the bounds before copying the result onto the
 * real canvas. setDimensions gives the view size so the buffer matches it, and draw takes a lambda
 * that runs the view's normal drawing into the buffer. translationYRatio shifts that content
 * vertically by a fraction of the height.
 */
package com.cysavio.facefitness.common.view.oval_image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

class OvalImageRenderer {
    private var offsetYRatio: Float = 0f

    var back: Bitmap? = null

    /**
     * offsetY is recomputed on every set and whenever the height changes: ratio 0.25 with height
     * 400 shifts the content 100 px down.
     */
    var translationYRatio: Float
        get() = offsetYRatio
        set(value) {
            offsetYRatio = value
            computeOffsetY()
        }

    internal var bufferBitmap: Bitmap? = null
    internal var width: Int = 0
    internal var height: Int = 0
    internal var offsetY: Float = 0f
    internal val paint: Paint = Paint()

    fun setDimensions(newWidth: Int, newHeight: Int) {
        // An unchanged size keeps the existing buffer; any change recycles it and allocates a new
        // one.
        if (width == newWidth && height == newHeight)
            return
        width = newWidth
        if (newHeight != height) {
            height = newHeight
            computeOffsetY()
        }
        createBufferBitmap()
    }

    private fun computeOffsetY() {
        offsetY = offsetYRatio * height
    }

    internal fun createBufferBitmap() {
        bufferBitmap?.recycle()
        // A zero or negative size leaves no buffer, and draw then returns without drawing.
        bufferBitmap = if (width > 0 && height > 0) Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) else null
    }

    fun draw(canvas: Canvas, invokeSuperOnDraw: (Canvas) -> Unit) {
        if (bufferBitmap == null)
            createBufferBitmap()

        val bitmap = bufferBitmap ?: return
        val buffer = Canvas(bitmap)

        // back is drawn unscaled at the top-left corner and is not shifted by offsetY.
        back?.let {
            buffer.drawBitmap(it, 0f, 0f, null)
        }

        buffer.save()
        buffer.translate(0f, offsetY)
        invokeSuperOnDraw(buffer)
        buffer.restore()

        val path = Path()
        // The inverse fill covers everything outside the oval, so the CLEAR mode below makes those
        // pixels transparent and leaves the oval untouched.
        path.fillType = Path.FillType.INVERSE_EVEN_ODD
        path.addOval(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)

        val xfer = paint.xfermode
        paint.xfermode = transparentXfer
        paint.color = Color.TRANSPARENT
        buffer.drawPath(path, paint)
        // Restores the previous xfermode so the shared paint is left as it was found.
        paint.xfermode = xfer

        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    companion object {
        internal val  transparentXfer = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
}
