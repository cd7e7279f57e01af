/*
 * Hands Glide the CroppedImage's photo URI, wrapped as decoder input, directly inside loadData
 * without opening any stream. cleanup and cancel therefore have nothing to release or stop. The
 * data is reported as a LOCAL source.
 */
package com.cysavio.facefitness.app.ui.main.progress.glide

import android.content.res.Resources

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

class CroppedImageDataFetcher(
    val resources: Resources,
    val model: CroppedImage
) : DataFetcher<CroppedImageDecoderInput> {

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in CroppedImageDecoderInput>
    ) {
        val input = CroppedImageDecoderInput(this.model.photoUri)
        callback.onDataReady(input)
    }

    override fun cleanup() {
    }

    override fun cancel() {
    }

    override fun getDataClass(): Class<CroppedImageDecoderInput> {
        return CroppedImageDecoderInput::class.java
    }

    @Suppress("DEPRECATION")
    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }
}
