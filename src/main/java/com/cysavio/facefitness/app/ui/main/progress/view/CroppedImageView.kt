/*
 * Image view that loads a photo URI through Glide, wrapping it in a CroppedImage model first.
 */
package com.cysavio.facefitness.app.ui.main.progress.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.cysavio.facefitness.app.ui.main.progress.glide.CroppedImage

class CroppedImageView(
        context: Context,
        attr: AttributeSet
) : AppCompatImageView(context, attr) {

    fun setImageResourceWithOptions(photoUri: Uri?) {

        // into() returns a non-null target, so the elvis branch runs only for a null photoUri, and
        // then it clears the earlier image.
        photoUri?.let { CroppedImage(it) }
            ?.let { Glide.with(context).load(it).into(this) }
                ?: setImageDrawable(null)
    }

}
