// Stands in for Firebase Analytics, an analytics service whose served client can't start here: it needs the
// google-services values (app id, API key) that the project doesn't hold. Events and user properties are logged
// to logcat only; nothing leaves the device.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {

    fun setUserProperty(name: String, value: String?) {
        Log.d(LOGTAG, "property $name=$value")
    }

    fun logEvent(name: String, params: Bundle?) {
        Log.d(LOGTAG, "event $name ${params?.keySet()?.associateWith { params.get(it) } ?: ""}")
    }

    private companion object {
        const val LOGTAG = "FirebaseAnalytics"
    }
}
