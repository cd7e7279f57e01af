/*
 * Plays one asset audio clip once, through a single lazily built player kept in this instance's
 * own ExoPlayerHolder.
 */
package com.cysavio.facefitness.common.player

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.Player

class AudioPlayer(
    private val appContext: Context
) {

    private val playerHolder = ExoPlayerHolder(appContext)

    fun play(audioUri: Uri) {
        val mediaSource = assetSource(appContext, audioUri)

        // Each call prepares the same player with the new clip, replacing whatever it held.
        playerHolder.getInstance().apply {
            prepare(mediaSource)
            repeatMode = Player.REPEAT_MODE_OFF
            playWhenReady = true
        }
    }
}
