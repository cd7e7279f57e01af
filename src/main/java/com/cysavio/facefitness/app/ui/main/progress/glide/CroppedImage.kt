package com.cysavio.facefitness.app.ui.main.progress.glide

import android.net.Uri

/**
 * Glide model for a progress photo that is shown cropped. A data class, so equal Uris give equal
 * cache keys.
 */
data class CroppedImage(
    val photoUri: Uri
)
