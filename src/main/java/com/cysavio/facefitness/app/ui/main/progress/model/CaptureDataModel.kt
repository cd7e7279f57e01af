package com.cysavio.facefitness.app.ui.main.progress.model

import android.net.Uri

import java.io.Serializable

/**
 * Carries the Uri of one captured photo as a Serializable value. Uri is not Serializable, so it is
 * transient, as in CalendarDayModel, and is not written when the model is serialized.
 */
data class CaptureDataModel(
    @Transient val photoUri: Uri
) : Serializable
