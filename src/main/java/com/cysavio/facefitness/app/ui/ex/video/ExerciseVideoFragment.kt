/*
 * Plays an exercise video from the app's assets on the layout's SurfaceView when the presenter
 * asks. Playback needs both a uri, set by play, and a valid surface, so optionallyPlay is tried
 * from onViewCreated, from play and from the surface-created callback, and whichever comes last
 * starts the player. A counter shared across instances lets only the newest instance attach to the
 * presenter and obey play or stopPlayback.
 */
package com.cysavio.facefitness.app.ui.ex.video

import android.net.Uri
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import androidx.fragment.app.Fragment

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.common.player.VideoPlayer
import com.cysavio.facefitness.common.util.func.assetUri

import java.io.File

class ExerciseVideoFragment : Fragment(R.layout.fragment_exercise_video), ExerciseVideoUI {

    // Only the most recently created instance drives the presenter and the player
    private val instanceNumber = ++lastInstanceNumber

    private val presenter = FaceFitnessComponent.instance.exerciseVideoPresenter

    private lateinit var player: VideoPlayer
    private var uri: Uri? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        player = VideoPlayer(requireContext())
        optionallyPlay()
    }

    override fun onStart() {
        super.onStart()
        if (instanceNumber == lastInstanceNumber) {
            presenter.attachView(this)
            // Registers a callback so playback can begin once the surface exists, in case play
            // arrived before it did.
            requestSurface()
        }
    }

    override fun onDestroyView() {
        // Every instance stops its own player and detaches only itself, so an older instance torn
        // down after its replacement was made is not left playing or attached, and the newest
        // instance's player and attachment stay untouched.
        player.stop()
        presenter.detachView(this)
        super.onDestroyView()
    }

    override fun play(filename: String) {
        if (instanceNumber == lastInstanceNumber) {
            uri = getVideoUri(filename)
            optionallyPlay()
        }
    }

    override fun stopPlayback() {
        if (instanceNumber == lastInstanceNumber) {
            player.stop()
        }
    }

    private fun getVideoUri(filename: String): Uri {
        // Resolves "exvideo/<filename>" inside the assets; the !! throws if assetUri returns null.
        return assetUri(VIDEOS_FOLDER + File.separator + filename)!!
    }

    private fun requestSurface() {
        requireView().findViewById<SurfaceView>(R.id.vSurface).holder.addCallback(object : SurfaceHolder.Callback {

            override fun surfaceCreated(holder: SurfaceHolder) {
                // The callback removes itself on first creation, so later surface recreations do
                // not restart playback through it.
                requireView().findViewById<SurfaceView>(R.id.vSurface).holder?.removeCallback(this)
                optionallyPlay()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
    }

    private fun optionallyPlay() {
        // Returns without playing while no uri is set or the surface is missing or invalid; a
        // later call from play or surfaceCreated retries.
        val uri = this.uri ?: return
        val surface = requireView().findViewById<SurfaceView>(R.id.vSurface).holder?.surface ?: return
        if (!surface.isValid) return

        player.play(uri, surface, true)
    }
}
