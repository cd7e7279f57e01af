/*
 * Shows an image clipped to an oval, with a background bitmap behind a foreground image that can
 * be shifted vertically. Both layers are decoded through one decoder at the view's current size,
 * and its callback routes each result by request code either to the renderer's background or to
 * setImageBitmap. Requests made before the view has a size wait in two delayed sources and are
 * replayed from onSizeChanged. Each draw builds both layers in the renderer's buffer, masks off
 * what lies outside the oval, and copies the buffer to the screen.
 */
package com.cysavio.facefitness.common.view.oval_image

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView

class OvalImageView : AppCompatImageView {

    companion object {
        private const val NS_APP = "http://schemas.android.com/apk/res-auto"

        /**
         * The decoder callback tells results apart by these codes: REQCODE_BACK becomes the
         * background, and any other code goes to setImageBitmap.
         */
        private const val REQCODE_BACK = 159
        private const val REQCODE_FORE = 951

        private const val LOGTAG = "OvalImageView"
    }

    private val decoder = this.createDecoder()
    private val renderer = OvalImageRenderer()

    /**
     * These hold a background or foreground request made while the view has no area, so that
     * onSizeChanged can decode it once the size is known.
     */
    private val delayedBack = OvalImageDelayedSource()
    private val delayedFore = OvalImageDelayedSource()

    /**
     * Vertical shift of the foreground as a ratio in [-1, 1], stored in the renderer; a value
     * outside that range, such as 1.5, throws IllegalArgumentException.
     */
    var foregroundTranslationY: Float
        get() = renderer.translationYRatio
        set(value) {
            // avoid unnecessary redrawing
            if (value != renderer.translationYRatio) {
                validateForegroundTranslationY(value)
                setForegroundTranslationYUnsafe(value)
            }
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.also { parse(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        attrs?.also { parse(it) }
    }

    private fun parse(attrs: AttributeSet) {
        val backgroundResId = attrs.getAttributeResourceValue(NS_APP, "background_async", 0)

        if (backgroundResId != 0) {
            this.setBackgroundAsync(this.context.resources.getDrawable(backgroundResId, this.context.theme))
        }

        // The default is the renderer's current ratio, so when the attribute is absent the setter
        // sees an equal value and does nothing.
        this.foregroundTranslationY = attrs.getAttributeFloatValue(
            NS_APP, "foregroundTranslateY", this.renderer.translationYRatio
        )
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        renderer.setDimensions(newWidth, newHeight)

        // With zero area nothing can be decoded yet, so the requests are not sent and stay in the
        // delayed sources until a later size change.
        if (newWidth * newHeight <= 0) return

        this.delayedBack.decode(
            this.context, this.decoder,
            OvalImageDecoder.RequestParams(REQCODE_BACK, newWidth, newHeight)
        )

        this.delayedFore.decode(
            this.context, this.decoder,
            OvalImageDecoder.RequestParams(REQCODE_FORE, newWidth, newHeight)
        )
    }

    /**
     * Null is passed through, so a background can still be removed; any non-null drawable throws
     * before it reaches the superclass.
     */
    override fun setBackground(background: Drawable?) {
        if (background != null)
            this.throwBackgroundNotSupported()
        super.setBackground(background)
    }

    override fun setBackgroundDrawable(background: Drawable?) {
        if (background != null)
            this.throwBackgroundNotSupported()
        super.setBackgroundDrawable(background)
    }

    override fun setBackgroundColor(color: Int) {
        this.throwBackgroundNotSupported()
    }

    override fun onDraw(canvas: Canvas) {
        if (renderer.bufferBitmap == null) this.renderer.createBufferBitmap()

        // No buffer is made while the view has no size, and then nothing is drawn.
        val buffer = this.renderer.bufferBitmap ?: return
        buffer.eraseColor(0)
        val bufferCanvas = Canvas(buffer)

        val background = renderer.back
        if (background != null)
            bufferCanvas.drawBitmap(background, 0f, 0f, null)

        // Only the foreground is shifted: the translation by renderer.offsetY sits between save
        // and restore, so the oval mask below uses unshifted coordinates.
        bufferCanvas.save()
        bufferCanvas.translate(0f, renderer.offsetY)
        super.onDraw(bufferCanvas)
        bufferCanvas.restore()

        val out = Path()
        // The inverse fill type makes the path cover everything outside the oval inscribed in the
        // view bounds, which is the area painted with the transparent fill.
        out.fillType = Path.FillType.INVERSE_EVEN_ODD
        out.addOval(0f, 0f, renderer.width.toFloat(), renderer.height.toFloat(), Path.Direction.CW)

        val savedXfer = renderer.paint.xfermode
        renderer.paint.xfermode = OvalImageRenderer.transparentXfer
        renderer.paint.color = 0 // transparent fill
        bufferCanvas.drawPath(out, renderer.paint)
        renderer.paint.xfermode = savedXfer

        canvas.drawBitmap(buffer, 0f, 0f, null)
    }

    /**
     * Null clears the background at once; any other drawable is tinted, then decoded now if the
     * view has area, or parked in delayedBack until onSizeChanged.
     */
    fun setBackgroundAsync(background: Drawable?) {
        if (background == null) {
            this.clearBackground()
            return
        }
        applyTintToDrawable(background, this.backgroundTintList)

        if (width * height > 0) {
            this.decoder.renderDrawable(
                background,
                OvalImageDecoder.RequestParams(REQCODE_BACK, width, height)
            )
        } else
            this.delayedBack.setDrawable(background)
    }

    /**
     * A zero id clears the foreground synchronously through setImageResource(0); any other id is
     * decoded at the current size or waits in delayedFore.
     */
    fun setImageResourceAsync_2(resId: Int) {
        if (resId == 0) {
            setImageResource(0)
            return
        }

        if (width * height > 0) {
            this.decoder.decodeResource(
                this.context,
                resId,
                OvalImageDecoder.RequestParams(REQCODE_FORE, width, height)
            )
        } else {
            this.delayedFore.setResource(resId)
        }
    }

    fun setImageDrawableAsync(drawable: Drawable?) {
        if (drawable == null) {
            super.setImageDrawable(drawable)
            return
        }

        if (width * height > 0) {
            this.decoder.renderDrawable(
                drawable,
                OvalImageDecoder.RequestParams(REQCODE_FORE, width, height)
            )
        } else {
            this.delayedFore.setDrawable(drawable)
        }
    }

    fun setBackgroundResourceAsync(resId: Int) {
        if (resId == 0) {
            this.clearBackground()
            return
        }

        if (width * height > 0) {
            this.decoder.decodeResource(
                this.context,
                resId,
                OvalImageDecoder.RequestParams(REQCODE_BACK, width, height)
            )
        } else {
            this.delayedBack.setResource(resId)
        }
    }

    /**
     * Both endpoints are validated once, and each frame then goes through the unchecked setter,
     * which calls invalidate. The returned animator is not started, so the caller has to start it.
     */
    fun animateForegroundTranslationY(from: Float, to: Float): ValueAnimator {
        validateForegroundTranslationY(from)
        validateForegroundTranslationY(to)

        return ValueAnimator.ofFloat(from, to).apply {
            addUpdateListener {
                setForegroundTranslationYUnsafe(it.animatedValue as Float)
            }
        }
    }

    private fun throwBackgroundNotSupported(): Nothing {
        throw NotImplementedError("OvalImageView doesn't support default backgrounds. Use setBackground[Resource]Async instead")
    }

    private fun createDecoder(): OvalImageDecoder {
        val callback = object : OvalImageDecoder.Callback {

            override fun onImageDecoded(requestCode: Int, image: Bitmap) {
                when (requestCode) {
                    REQCODE_BACK -> {
                        // The background is kept only in the renderer and not in the image
                        // drawable, so a redraw has to be requested explicitly.
                        renderer.back = image
                        invalidate()
                    }

                    else -> setImageBitmap(image)
                }
            }

            override fun onError(requestCode: Int, cause: Exception) {
                // Decode failures are logged, and the current image or background is kept.
                Log.e(LOGTAG, "Failed to decode image for request $requestCode", cause)
            }
        }

        return OvalImageDecoder(callback)
    }

    /**
     * Only the list's default color is applied, so tint colors for particular states are lost; a
     * warning is logged every time a tint list is present.
     */
    private fun applyTintToDrawable(drawable: Drawable, tintList: ColorStateList?) {
        if (tintList == null)
            return

        Log.w(
            LOGTAG,
            "${this@OvalImageView.javaClass.simpleName} only supports default color from ColorStateList."
        )
        drawable.setTint(tintList.defaultColor)
    }

    private fun clearBackground() {
        if (renderer.back != null) {
            renderer.back = null
            invalidate()
        }
    }

    private fun validateForegroundTranslationY(value: Float) {
        if (value < -1.0f || value > 1.0f)
            throw IllegalArgumentException("foregroundTranslationY must be in range [-1.0; 1.0]. Got $value")
    }

    /**
     * No range check happens here; the property setter and animateForegroundTranslationY validate
     * the value before they call this.
     */
    private fun setForegroundTranslationYUnsafe(value: Float) {
        renderer.translationYRatio = value
        invalidate()
    }

}
