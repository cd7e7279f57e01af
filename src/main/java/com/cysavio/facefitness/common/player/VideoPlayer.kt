/*
 * Plays an asset video onto a caller-supplied Surface, optionally repeating the one item, through
 * a lazily built player in its own ExoPlayerHolder. stop releases that player and drops the error
 * callback, so a later play builds a new player and setOnErrorListener must be called again.
 */
package com.cysavio.facefitness.common.player

import android.content.Context
import android.net.Uri
import android.view.Surface

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource

class VideoPlayer(
    private val appContext: Context
) {

    private val playerHolder = ExoPlayerHolder(appContext)

    fun play(videoUri: Uri, surface: Surface, loop: Boolean) {
        return assetSource(appContext, videoUri).let { play(it, surface, loop) }
    }

    private fun play(mediaSource: MediaSource, surface: Surface, loop: Boolean) {
        playerHolder.getInstance().apply {
            setVideoSurface(surface)
            prepare(mediaSource)
            repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            playWhenReady = true
        }
    }

    fun setOnErrorListener(listener: (Exception) -> Unit) {
        playerHolder.setOnErrorListener(listener)
    }

    fun stop() {
        playerHolder.apply {
            releasePlayer()
            clearListeners()
        }
    }
}
