/*
 * Turns a CroppedImage into Glide LoadData, creating a fresh fetcher per request. The cache key is
 * ObjectKey(model), so cache hits depend on CroppedImage's equals and hashCode. Every model is
 * accepted, and the requested width and height are not used.
 */
package com.cysavio.facefitness.app.ui.main.progress.glide

import android.content.res.Resources

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

class CroppedImageModelLoader(
    val resources: Resources,
) : ModelLoader<CroppedImage, CroppedImageDecoderInput> {

    override fun buildLoadData(
        model: CroppedImage,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<CroppedImageDecoderInput> {
        return ModelLoader.LoadData(ObjectKey(model), CroppedImageDataFetcher(this.resources, model))
    }

    override fun handles(model: CroppedImage): Boolean {
        return true
    }
}
