package com.cysavio.facefitness.app.ui.main.progress.model

import android.net.Uri

import java.io.Serializable

/**
 * Carries the Uri of one captured photo as a Serializable value.
 */
data class CaptureDataModel(
    val photoUri: Uri
) : Serializable
