/*
 * Checks and requests the CAMERA runtime permission for an activity; the answer arrives in that
 * activity's onRequestPermissionsResult with request code 0.
 */
package com.cysavio.facefitness.app.ui.welcome.plan2

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object CameraPermissionHelper {

    private const val CAMERA_PERMISSION_CODE = 0
    private const val CAMERA_PERMISSION = Manifest.permission.CAMERA

    fun hasCameraPermission(activity: Activity): Boolean =
        ContextCompat.checkSelfPermission(activity, CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED

    /**
     * The dialog is asynchronous, so callers should check hasCameraPermission again once the
     * result arrives.
     */
    fun requestCameraPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(CAMERA_PERMISSION), CAMERA_PERMISSION_CODE)
    }
}
