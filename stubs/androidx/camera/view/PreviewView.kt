// Stand-in for androidx.camera:camera-view's PreviewView: the camera-view version this code was
// written for (setPreferredImplementationMode, createSurfaceProvider) is not served, and the camera
// is a device. A plain FrameLayout that declines every surface request.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ImplementationMode { SURFACE_VIEW, TEXTURE_VIEW }

    fun setPreferredImplementationMode(mode: ImplementationMode) {}

    fun createSurfaceProvider(): Preview.SurfaceProvider =
            Preview.SurfaceProvider { request -> request.willNotProvideSurface() }
}
