/*
 * Decodes only a cropped region of a local photo file into a BitmapDrawable for Glide. It reads
 * the pixel size with a bounds-only pass and the EXIF orientation tag. It then picks one of three
 * crop calculators, based on whether the stored image is wider than tall and on that tag. It
 * clamps the right and bottom edges to the image, decodes just that rectangle, and rotates the
 * result unless the tag is ORIENTATION_NORMAL.
 */
package com.cysavio.facefitness.app.ui.main.progress.glide

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable

import androidx.exifinterface.media.ExifInterface

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.cysavio.facefitness.app.ui.main.progress.model.CropDimensionModel

import kotlin.math.min

class CroppedBitmapDecoder(
    val resources: Resources
) : ResourceDecoder<CroppedImageDecoderInput, BitmapDrawable> {

    override fun decode(
        source: CroppedImageDecoderInput,
        width: Int,
        height: Int,
        options: Options
    ): Resource<BitmapDrawable> {

        // Bounds-only mode makes decodeFile fill outWidth/outHeight without allocating pixels. The
        // same options object is reused for the real decode after this flag is cleared.
        val bfo = BitmapFactory.Options()
        bfo.inJustDecodeBounds = true

        // Both BitmapFactory.decodeFile and ExifInterface need a file path, so a URI without a
        // path throws here.
        val src = source.photoUri.path!!
        BitmapFactory.decodeFile(src, bfo)
        val ei = ExifInterface(src)
        val imageTrueHeight = bfo.outHeight
        val imageTrueWidth = bfo.outWidth

        var decoder: BitmapRegionDecoder? = null
        val bitmap: Bitmap

        try {
            @Suppress("DEPRECATION")
            decoder = BitmapRegionDecoder.newInstance(src, false)

            // A missing tag gives 0, which is not ORIENTATION_NORMAL, so such images still pass
            // through rotateImage with 0 degrees.
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

            // This uses the raw stored dimensions, not EXIF. A square image counts as VERTICAL
            // because the test is strict.
            val cropDimensionModel = when (determinePhotoOrientation(bfo)) {
                PhotoOrientation.VERTICAL -> getCropDimensionModel(imageTrueHeight, imageTrueWidth)
                else -> {
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_270 -> getCropDimensionModelHorizontal270Orientation(imageTrueHeight, imageTrueWidth)
                        else -> getCropDimensionModelHorizontal90Orientation(imageTrueHeight, imageTrueWidth)
                    }
                }
            }

            // Only right and bottom are clamped to the image size, and the offsets are used as
            // computed.
            val rect = Rect(
                cropDimensionModel.xOffset,
                cropDimensionModel.yOffset,
                min(cropDimensionModel.xOffset + cropDimensionModel.width,imageTrueWidth),
                min(cropDimensionModel.yOffset + cropDimensionModel.height, imageTrueHeight),
            )
            bfo.inJustDecodeBounds = false

            // Clearing inJustDecodeBounds above is what makes this return real pixels.
            bitmap = decoder!!.decodeRegion(rect, bfo)

            // Rotation runs after cropping, so every crop rectangle is in the stored, unrotated
            // pixel coordinates.
            val bmp = if (orientation == ExifInterface.ORIENTATION_NORMAL) bitmap else rotateImage(bitmap, calculateRotation(orientation))

            return SimpleResource(BitmapDrawable(resources, bmp))

        } finally {
            // Releases the region decoder's native memory even when decoding throws.
            decoder?.recycle()
        }
    }

    private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        return Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
    }

    private fun getCropDimensionModel(imageTrueHeight: Int, imageTrueWidth: Int): CropDimensionModel {
        // 80% from orientation width
        val newCropViewWidth = imageTrueHeight / 100 * 80
        val newCropViewHeight = imageTrueWidth
        // Example with height 4000 and width 3000: 4000/100*80 = 3200 and the crop height is 3000.
        // Then xOffset = 1500 - 1500 = 0 and yOffset = (1702.1 - 1500).toInt() = 202. The integer
        // division drops the last two digits before scaling, so a height of 4050 also gives 3200.
        val xOffset = (imageTrueWidth/2) - (newCropViewHeight/2)
        val yOffset = ((imageTrueHeight/2.35) - (newCropViewHeight/2)).toInt()

        return CropDimensionModel(xOffset, yOffset, newCropViewHeight, newCropViewWidth)
    }

    private fun getCropDimensionModelHorizontal90Orientation(imageTrueHeight: Int, imageTrueWidth: Int): CropDimensionModel {
        // 80% from orientation width
        val newCropWidth = imageTrueWidth / 100 * 80
        // newCropViewHeight equals imageTrueHeight, so xOffset below is always 0. The value named
        // yOffset is passed as the first argument and xOffset as the second.
        val newCropViewHeight = imageTrueHeight
        val xOffset = (imageTrueHeight/2) - (newCropViewHeight/2)
        // Example with width 4000 and height 3000: crop width is 3200, crop height is 3000, and
        // yOffset = (4000/2.35 - 1500).toInt() = 202.
        val yOffset = ((imageTrueWidth/2.35) - (newCropViewHeight/2)).toInt()

        return CropDimensionModel(yOffset, xOffset, newCropWidth, newCropViewHeight)
    }

    private fun getCropDimensionModelHorizontal270Orientation(imageTrueHeight: Int, imageTrueWidth: Int): CropDimensionModel {
        // 80% from orientation width
        val newCropWidth = imageTrueWidth / 100 * 80
        val newCropViewHeight = imageTrueHeight
        // Example with height 3000: 2222.2 - 1500 gives 722 after toInt(). yOffset below is always
        // 0 because the crop height equals the image height.
        val xOffset = (imageTrueHeight/1.35) - (imageTrueHeight/2)
        val yOffset = (imageTrueHeight/2) - (newCropViewHeight/2)

        return CropDimensionModel(xOffset.toInt(), yOffset, newCropWidth, newCropViewHeight)
    }

    private fun determinePhotoOrientation(bfo: BitmapFactory.Options): PhotoOrientation {
        return if (bfo.outHeight < bfo.outWidth) PhotoOrientation.HORIZONTAL else PhotoOrientation.VERTICAL
    }

    /**
     * Accepts every input, so this decoder is tried for every CroppedImageDecoderInput it is
     * registered for.
     */
    override fun handles(source: CroppedImageDecoderInput, options: Options): Boolean {
        return true
    }

    /**
     * Only 90, 180 and 270 rotate; flipped tags map to 0.
     */
    private fun calculateRotation(orientation: Int): Int {
        return when(orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    enum class PhotoOrientation {
        VERTICAL,
        HORIZONTAL
    }
}
