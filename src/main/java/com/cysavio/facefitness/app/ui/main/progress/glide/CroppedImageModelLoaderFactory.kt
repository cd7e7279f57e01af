/*
 * Gives Glide a new CroppedImageModelLoader that shares this factory's Resources each time build
 * is called. multiFactory is not consulted because the loader delegates to no other loaders.
 * teardown has nothing to release.
 */
package com.cysavio.facefitness.app.ui.main.progress.glide

import android.content.res.Resources

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class CroppedImageModelLoaderFactory(
    private val resources: Resources,
) : ModelLoaderFactory<CroppedImage, CroppedImageDecoderInput> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<CroppedImage, CroppedImageDecoderInput> {
        return CroppedImageModelLoader(this.resources)
    }

    override fun teardown() {
        // Empty
    }
}
