/*
 * Lazily builds one SimpleExoPlayer on the main looper, keeps it until releasePlayer, and passes
 * playback errors to an optional callback. The listener is attached once when the player is built
 * and reads mOnError only when an error occurs, so the callback can be set or cleared before or
 * after getInstance.
 */
package com.cysavio.facefitness.common.player

import android.content.Context
import android.os.Looper

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

class ExoPlayerHolder(
    private val appContext: Context
) {
    private var mPlayer: SimpleExoPlayer? = null
    private var mOnError: ((Exception) -> Unit)? = null

    fun getInstance(): SimpleExoPlayer {
        // After releasePlayer the next call builds a fresh player with a fresh listener.
        return mPlayer ?: run {
            SimpleExoPlayer.Builder(appContext)
                .setLooper(Looper.getMainLooper())
                .build()
                .also {
                    mPlayer = it
                    registerPlayerListener(it)
                }
        }
    }

    fun setOnErrorListener(listener: (Exception) -> Unit) {
        mOnError = listener
    }

    fun clearListeners() {
        mOnError = null
    }

    fun releasePlayer() {
        mPlayer?.release()
        mPlayer = null
    }

    private fun registerPlayerListener(player: ExoPlayer) {
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                mOnError?.invoke(error)
            }
        })
    }
}
