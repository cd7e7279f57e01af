/*
 * Shows a CameraX preview in a PreviewView, bound to a lifecycle owner and a chosen lens. The
 * nested Builder collects the lens and owner and creates the wrapper. start obtains the process
 * camera provider asynchronously and, on the main thread, binds a new Preview use case to the
 * view's surface. stop unbinds everything and drops the provider.
 */
package com.cysavio.facefitness.common.util.other

import android.content.Context
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

class PreviewViewWrapper private constructor(
        private val context: Context,
        private val view: PreviewView,
        private val lifecycleOwner: LifecycleOwner) {

    private var provider: ProcessCameraProvider? = null
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    fun start() {
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            // Runs on the main executor once the provider is ready; a failure while binding is
            // logged, not thrown.
            provider = future.get()
            try {
                useProcessProvider()
            } catch (e: Exception) {
                Log.e(LOGTAG, "Camera preview failed: " + e.javaClass.name + ": " + e.message)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    fun stop() {
        // Unbinds every use case of the process-wide provider, not only this preview.
        provider?.unbindAll()
        provider = null
    }

    private fun useProcessProvider() {

        val preview = getPreviewBuilder().build()
        val surfaceProvider = view.createSurfaceProvider()
        preview.setSurfaceProvider(surfaceProvider)

        val selector = CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()

        try {
            // Clearing earlier bindings first leaves this preview as the only bound use case.
            provider!!.unbindAll()
            provider!!.bindToLifecycle(lifecycleOwner, selector, preview)
        } catch (e: Exception) {
            Log.e(LOGTAG, "Failed to init camera: ${e::class.java}, ${e.message}")
        }
    }

    companion object {
        private const val LOGTAG = "PreviewViewWrapper"

        /**
         * One builder shared by all wrappers, so each preview is built from the same builder and
         * its settings.
         */
        private var builderPreview: Preview.Builder? = null

        private fun getPreviewBuilder(): Preview.Builder {
            return builderPreview ?: Preview.Builder().also { builderPreview = it }
        }

        private var builderSelector: CameraSelector.Builder? = null

        private fun getSelectorBuilder(): CameraSelector.Builder {
            return builderSelector ?: CameraSelector.Builder().also { builderSelector = it }
        }
    }

    class Builder constructor(private val context: Context, private val view: PreviewView) {

        private var mLifecycleOwner: LifecycleOwner? = null
        private var mLensFacing = CameraSelector.LENS_FACING_BACK

        fun setUseFrontCamera(useFront: Boolean): Builder {
            mLensFacing = if (useFront)
                CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            return this
        }

        fun provideLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder {
            mLifecycleOwner = lifecycleOwner
            return this
        }

        fun build(): PreviewViewWrapper {
            // An explicit owner wins; otherwise the context is used when it is itself a
            // LifecycleOwner.
            val lifecycleOwner: LifecycleOwner? = mLifecycleOwner ?: context as? LifecycleOwner
            if (lifecycleOwner == null)
                throw IllegalStateException("${LifecycleOwner::class.java.simpleName} must be provided")
            return PreviewViewWrapper(context, view, lifecycleOwner).apply {
                // The lens stays the back camera unless setUseFrontCamera(true) was called.
                lensFacing = mLensFacing
            }
        }
    }
}
