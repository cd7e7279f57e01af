/*
 * Holds at most one pending image source (a resource ID, a drawable or a bitmap) until decode
 * hands it to an OvalImageDecoder with the size to use. Each setter clears the other two, so the
 * last one set wins.
 */
package com.cysavio.facefitness.common.view.oval_image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

class OvalImageDelayedSource {
    /**
     * 0 means no resource is pending.
     */
    private var res: Int = 0
    private var drawable: Drawable? = null
    private var bitmap: Bitmap? = null

    fun setResource(@DrawableRes resId: Int) {
        res = resId
        drawable = null
        bitmap = null
    }

    /**
     * Passing null leaves nothing pending at all.
     */
    fun setDrawable(drawable: Drawable?) {
        res = 0
        this.drawable = drawable
        this.bitmap = null
    }

    fun setBitmap(bitmap: Bitmap) {
        res = 0
        this.drawable = null
        this.bitmap = bitmap
    }

    fun decode(context: Context, decoder: OvalImageDecoder, params: OvalImageDecoder.RequestParams) {
        when {
            // The source is cleared once handed off, so repeated decode calls queue it only once;
            // with nothing pending, nothing is queued.
            res != 0            -> decoder.decodeResource(context, res, params).also { res = 0 }
            drawable != null    -> decoder.renderDrawable(drawable!!, params).also { drawable = null }
            bitmap != null      -> decoder.resizeBitmap(bitmap!!, params).also { bitmap = null }
        }
    }
}
