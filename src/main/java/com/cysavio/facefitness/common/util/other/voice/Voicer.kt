/*
 * Wraps one shared Android TextToSpeech engine in a reference-counted singleton and speaks each
 * request only once audio focus is granted. All state lives in the companion: the engine, the
 * focus manager, the completion listeners and the id of the latest request. Each read() takes a
 * new id and makes it the only one allowed to speak, so older requests that are pending or
 * finishing are ignored. When the latest utterance finishes, focus is released and every listener
 * runs. Callers obtain the object through get() and pair each call with release().
 */
package com.cysavio.facefitness.common.util.other.voice

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.util.LinkedList
import java.util.concurrent.FutureTask

class Voicer private constructor(private val context: Context) {
    companion object {
        private const val LOGTAG = "Voicer"

        private var refCount: Int = 0
        private var instance: Voicer? = null

        private var tts: TextToSpeech? = null
        private var focusMan: AudioFocusManagerForVoicer? = null

        private val listeners = LinkedList<() -> Unit>()

        /**
         * Each call raises refCount and builds a new engine if release() has shut the old one
         * down. The instance and focus manager are created only on the first call and survive
         * release().
         */
        fun get(appContext: Context): Voicer {
            refCount++
            tts = tts ?: createTts(appContext)
            return instance ?: Voicer(appContext).also {
                focusMan = createFocusManager(appContext)
                instance = it
            }
        }

        private var mNextRequestId: Int = 0

        // Id of the latest request; only this one is allowed to be spoken
        private var idSpeaking: Int = -1

        /**
         * Issuing the id and marking it as the latest happen under one lock. For example, the
         * first call returns 0 and sets idSpeaking to 0, and the next returns 1.
         */
        private fun getNextRequestId(): Int = synchronized(this) {
            mNextRequestId++.also { idSpeaking = it }
        }

        private fun createTts(context: Context): TextToSpeech {
            val tempTts = TextToSpeech(
                context
            ) { status ->
                when (status) {
                    TextToSpeech.SUCCESS, TextToSpeech.LANG_COUNTRY_AVAILABLE, TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE -> {
                    }
                    else -> {
                        Log.w(LOGTAG, "Bad response code $status. TTS will probably not work.")
                    }
                }
            }
            tempTts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onDone(utteranceId: String) {
                    // Utterance ids are the request ids as decimal strings, set in readAsIs, so
                    // any non-numeric id is ignored.
                    val id = utteranceId.toIntOrNull() ?: return
                    // If utterance 3 finishes after read() has issued 4, it neither releases focus
                    // nor notifies listeners.
                    if (id != idSpeaking) return
                    focusMan?.releaseFocus()
                    // The list is copied under the lock, so listeners run without holding it.
                    synchronized(listeners) { listeners.toList() }.forEach { it() }
                }

                override fun onStart(utteranceId: String) {}
                override fun onError(utteranceId: String) {
                    utteranceId.toIntOrNull()
                        ?.let { Log.e(LOGTAG, "Speech $it failed.") }
                }
            })
            return tempTts
        }

        private fun createFocusManager(appContext: Context): AudioFocusManagerForVoicer {
            return AudioFocusManagerForVoicer(appContext).also { manager ->
                manager.whenFocusAbandoned(keepListener = true) {
                    // Speech is stopped whenever the focus manager reports that focus was
                    // abandoned.
                    tts?.stop()
                }
            }
        }
    }

    private val textProcessor by lazy { SpokenTextProcessor() }

    val isSpeaking: Boolean get() = tts?.isSpeaking ?: false

    var preprocessText: Boolean = false

    /**
     * Returns the id to pass to stop(). FutureTask.run() executes on the calling thread, and any
     * exception it throws is kept inside the task, which is never read.
     */
    fun read(text: String): Int {
        val reqId = Voicer.getNextRequestId()
        if (preprocessText.not()) {
            readAsIs(text, reqId)
            return reqId
        }
        FutureTask<Unit> {
            readAsIs(
                if (preprocessText) textProcessor.process(text)
                else text,
                reqId
            )
        }.run()
        return reqId
    }

    fun stop(requestId: Int) {
        synchronized(Companion) {
            // An id that is no longer the latest has no effect here.
            if (requestId == idSpeaking) {
                tts?.stop()
                focusMan?.releaseFocus()
            }
        }
    }

    fun release() {
        // The count never goes below zero. The engine is shut down at zero, and the next get()
        // builds a new one.
        if (refCount > 0) refCount--
        if (refCount == 0) {
            tts?.shutdown()
            tts = null
        }
    }

    fun setCompleteListener(onComplete: () -> Unit) {
        // Every listener added here stays registered and runs after each finished latest
        // utterance.
        synchronized(listeners) { listeners.add(onComplete) }
    }

    private fun readAsIs(text: String, requestId: Int) {
        synchronized(Voicer) {
            focusMan?.let { manager ->
                manager.whenFocusGranted(false) {
                    // Focus may be granted after a newer read(), so stale requests are dropped
                    // here. QUEUE_FLUSH discards anything the engine still has queued.
                    if (requestId != idSpeaking) return@whenFocusGranted
                    tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, idSpeaking.toString())
                }
                manager.requestFocus()
            }
        }
    }
}
