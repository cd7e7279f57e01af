// Stands in for the Kotlin extensions of firebase-analytics-ktx (Firebase.analytics,
// ParametersBuilder), which are not served at any fitting version. Both hand on to the
// FirebaseAnalytics stand-in beside this folder.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance

/** Collects event parameters into a Bundle for FirebaseAnalytics.logEvent. */
class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)
}
