/*
 * Carries only the photo URI from the fetcher to CroppedBitmapDecoder.
 */
package com.cysavio.facefitness.app.ui.main.progress.glide

import android.net.Uri

class CroppedImageDecoderInput(
    val photoUri: Uri,
)
