/*
 * Shows the front camera preview after asking for camera permission. When the view is created, it
 * requests CAMERA through RxPermissions. If access is granted, it starts a PreviewViewWrapper
 * bound to the view lifecycle; otherwise it shows an alert. Both paths end in
 * presenter.onPermissionFlowCompleted, the alert path only once it is dismissed. The presenter is
 * taken from the app component at construction, and only the newest instance attaches to it.
 */
package com.cysavio.facefitness.app.ui.ex.camera

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment

import com.tbruyelle.rxpermissions2.RxPermissions
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.common.util.other.PreviewViewWrapper

class CameraStreamingFragment : Fragment(R.layout.fragment_camera_streaming), CameraStreamingSurface {

    companion object {

        /**
         * Incremented by each construction; an instance whose number equals it is the newest one.
         */
        private var lastInstanceNumber = 0

    }


    private lateinit var rxPermission: RxPermissions

    private val presenter: CameraStreamingPresenter = FaceFitnessComponent.instance.cameraStreamingPresenter

    // only the most recently created instance talks to the presenter
    private var instanceNumber = ++lastInstanceNumber


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            findViewById<PreviewView>(R.id.previewView).setPreferredImplementationMode(PreviewView.ImplementationMode.TEXTURE_VIEW)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rxPermission = RxPermissions(requireActivity())
        requestPermissionForStreaming()
    }


    override fun onStart() {
        super.onStart()
        if (instanceNumber == CameraStreamingFragment.lastInstanceNumber)
            presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        // The counter is checked again at stop, so an instance that attached but was superseded
        // before stopping does not detach.
        if (instanceNumber == CameraStreamingFragment.lastInstanceNumber)
            presenter.detachView(this)
    }


    private fun requestPermissionForStreaming() {
        rxPermission.request(Manifest.permission.CAMERA)
            .doOnNext { hasAccess ->
                if (hasAccess) {
                    startStreaming()
                    presenter.onPermissionFlowCompleted()
                } else
                    notifyCannotAccessCamera()
            }
            .subscribe()
    }

    private fun startStreaming() {
        val context = this.requireContext()
        val previewView = requireView().findViewById<PreviewView>(R.id.previewView)

        val base = PreviewViewWrapper.Builder(context, previewView)
            .setUseFrontCamera(true)

        // The preview is bound to viewLifecycleOwner, so it follows the fragment's view rather
        // than the fragment.
        base.provideLifecycleOwner(this.viewLifecycleOwner).build().start()
    }


    private fun notifyCannotAccessCamera() {
        AlertDialog.Builder(this.requireContext())
            .setTitle(R.string.error_camera)
            .setMessage(R.string.modal_permission_camera)
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { presenter.onPermissionFlowCompleted() }
            .show()
    }

}
