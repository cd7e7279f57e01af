// Stands in for Facebook App Events (an analytics service, see ../FacebookSdk.kt): events go to logcat only.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class AppEventsLogger private constructor() {

    fun logEvent(eventName: String) = logEvent(eventName, null)

    fun logEvent(eventName: String, parameters: Bundle?) {
        Log.d(LOGTAG, "event $eventName ${parameters?.keySet()?.associateWith { parameters.get(it) } ?: ""}")
    }

    companion object {
        private const val LOGTAG = "AppEventsLogger"

        @JvmStatic
        fun newLogger(context: Context) = AppEventsLogger()
    }
}
