package com.cysavio.facefitness.app.ui.main.progress.model

import android.net.Uri

import java.io.Serializable

/**
 * The first and last photo Uris that a progress comparison uses. Uri is not Serializable, so the
 * Uris are transient, as in CalendarDayModel, and are not written when the model is serialized.
 */
data class TrackProgressModel(
    @Transient val firstPhotoUri: Uri,
    @Transient val lastPhotoUri: Uri
) : Serializable
