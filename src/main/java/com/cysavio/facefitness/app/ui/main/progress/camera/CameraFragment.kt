/*
 * Front camera screen. startCamera binds a preview and the shared imageCapture to the view
 * lifecycle once the camera provider is ready. capture writes a JPEG named by the current time
 * under filesDir/progress. On success, onCaptured navigates away with the photo Uri. provider is
 * set in the provider listener and cleared in onDestroyView, where every bound use case is
 * released.
 */
package com.cysavio.facefitness.app.ui.main.progress.camera

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progress.ProgressHomeScreenFragment
import com.cysavio.facefitness.app.ui.main.progress.model.CaptureDataModel
import com.cysavio.facefitness.app.ui.main.progress.util.showDialog

import java.io.File

/**
 * Takes today's progress photo with the front camera. The saved photo goes back to the progress
 * home screen under ProgressHomeScreenFragment.SAVE_DAY_BUNDLE_KEY, which stores it for today.
 */
class CameraFragment : Fragment(R.layout.fragment_camera) {

    /**
     * Null until the provider future completes and again after onDestroyView. Only onDestroyView
     * reads it.
     */
    private var provider: ProcessCameraProvider? = null
    /**
     * Lazy, so startCamera binds and capture uses the same ImageCapture. It is created on first
     * access by either one.
     */
    private val imageCapture: ImageCapture by lazy { ImageCapture.Builder().build() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        startCamera()
        requireView().findViewById<TextView>(R.id.camera_capture_button).setOnClickListener { capture() }
        requireView().findViewById<LinearLayout>(R.id.back_button).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        // Releases every bound use case before the view goes away. The null check covers a
        // provider that never arrived.
        provider?.unbindAll()
        provider = null
        super.onDestroyView()
    }

    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener({
            // If the view was destroyed before the future completed, the listener returns and
            // nothing is bound.
            val previewView = view?.findViewById<PreviewView>(R.id.previewView) ?: return@addListener
            val cameraProvider = future.get()
            provider = cameraProvider
            try {
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.createSurfaceProvider())
                val selector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
                // Clears earlier bindings so the same imageCapture can be bound again to a new
                // view lifecycle.
                cameraProvider.unbindAll()
                // Bound to the view's lifecycle, not the fragment's, so CameraX stops the camera
                // along with the view.
                cameraProvider.bindToLifecycle(viewLifecycleOwner, selector, preview, imageCapture)
            } catch (e: Exception) {
                // A bind failure is only logged. The preview then stays empty.
                Log.e(LOGTAG, "Failed to init camera: ${e::class.java}, ${e.message}")
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun capture() {
        // The name is the current time in milliseconds. For example, a capture at 1234 ms writes
        // progress/1234.jpg.
        val file = File(requireContext().filesDir, "$PHOTOS_FOLDER/${System.currentTimeMillis()}.jpg")
        // Creates the progress folder on the first capture and does nothing when it already
        // exists.
        file.parentFile?.mkdirs()
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // The callback runs on the main executor. If the fragment is no longer added,
                    // the result is dropped and the file stays on disk.
                    if (!isAdded) return
                    // Falls back to the Uri of the target file when CameraX reports no savedUri.
                    onCaptured(CaptureDataModel(outputFileResults.savedUri ?: Uri.fromFile(file)))
                }

                override fun onError(exception: ImageCaptureException) {
                    Log.e(LOGTAG, "Capture failed: ${exception.message}")
                    // The error is always logged, but the dialog needs an attached fragment for
                    // its context.
                    if (isAdded) showDialog(R.string.appex_camera_capture_failed, requireContext())
                }
            })
    }

    private fun onCaptured(capture: CaptureDataModel) {
        // Goes to the home screen destination by id. The photo Uri is under SAVE_DAY_BUNDLE_KEY,
        // which that screen reads.
        findNavController().navigate(
            R.id.fragmentProgressHomeScreen,
            bundleOf(ProgressHomeScreenFragment.SAVE_DAY_BUNDLE_KEY to capture.photoUri)
        )
    }

    companion object {
        private const val LOGTAG = "CameraFragment"
        private const val PHOTOS_FOLDER = "progress"
    }
}
