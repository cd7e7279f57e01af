package com.cysavio.facefitness.app.ui.main.progress.model

import android.net.Uri

import java.io.Serializable

/**
 * The first and last photo Uris that a progress comparison uses.
 */
data class TrackProgressModel(
    val firstPhotoUri: Uri,
    val lastPhotoUri: Uri
) : Serializable
