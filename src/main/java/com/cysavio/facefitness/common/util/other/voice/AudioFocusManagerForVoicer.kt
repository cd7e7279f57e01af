/*
 * Requests transient exclusive audio focus for speech and passes the outcome to one of two
 * callbacks. requestFocus stores whether focus was granted at once in lastFocus, then
 * invokeListener runs the granted callback, or releases focus and runs the abandoned callback.
 * Registering either callback builds the request if needed and checks it at once against the
 * latest result. Each callback is either kept or cleared after it runs once.
 */
package com.cysavio.facefitness.common.util.other.voice

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.util.Log

/** Manages audio focus. */
class AudioFocusManagerForVoicer(private val appContext: Context) {
    companion object {
        @Suppress("unused")
        private const val DURATION_HINT = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
    }
    private var onGranted: (() -> Unit)? = null
    private var onAbandoned: (() -> Unit)? = null
    /**
     * When false, the matching callback is cleared the first time it runs.
     */
    private var keepGranted = true
    private var keepAbandoned = true
    private var focusListener: OnAudioFocusChangeListener? = null
    private var focusRequest: AudioFocusRequest? = null
    /**
     * Stays false until requestFocus runs, so an abandoned callback registered before any request
     * runs at once and releases focus.
     */
    private var lastFocus = false

    fun whenFocusAbandoned(keepListener: Boolean, listener: () -> Unit) {
        keepAbandoned = keepListener
        onAbandoned = listener
        onCustomListenerSet()
    }

    fun whenFocusGranted(keepListener: Boolean, action: () -> Unit) {
        keepGranted = keepListener
        onGranted = action
        onCustomListenerSet()
    }

    fun requestFocus() {
        if (focusListener == null) {
            registerFocusListener()
        }
        // focusRequest is non-null here because registerFocusListener has run at least once by
        // this point.
        val focusManager = appContext.getSystemService(AudioManager::class.java)!!
        lastFocus = interpretFocusRequestResult(
            focusManager.requestAudioFocus(focusRequest!!)
        )
        invokeListener()
    }


    fun releaseFocus() {
        Log.i("FaceTest", "Release focus.")
        val focusManager = appContext.getSystemService(AudioManager::class.java)!!
        // Does nothing if no request has been built yet.
        focusRequest?.let { focusManager.abandonAudioFocusRequest(it) }
    }


    private fun onCustomListenerSet() {
        if (focusListener == null)
            registerFocusListener()

        invokeListener()
    }


    private fun registerFocusListener() {
        val audioAttr = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .build()

        focusListener = OnAudioFocusChangeListener {
            // focus changes are ignored
        }

        // Delayed gain is accepted, but a delayed result reads as not granted, and the change
        // listener ignores later focus changes, so a later grant triggers no callback.
        focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
            .setOnAudioFocusChangeListener(focusListener!!)
            .setAudioAttributes(audioAttr)
            .setAcceptsDelayedFocusGain(true)
            .build()
    }


    private fun invokeListener() {
        if (lastFocus) {
            onGranted?.let {
                // Cleared before the call, so a callback that registers a replacement inside
                // itself keeps the replacement.
                if (!keepGranted) onGranted = null
                it()
            }
        } else {
            onAbandoned?.let {
                if (!keepAbandoned) onAbandoned = null
                // Focus is released before the abandoned callback runs.
                releaseFocus()
                it()
            }
        }
    }


    // only an immediate grant counts as focus; a delayed grant does not
    private fun interpretFocusRequestResult(result: Int): Boolean =
        result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
}
