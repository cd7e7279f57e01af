// Stands in for the Kotlin extensions of firebase-config-ktx (Firebase.remoteConfig,
// remoteConfigSettings { }), which are not served at any fitting version.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

private val defaultRemoteConfig by lazy { FirebaseRemoteConfig() }

/** The one instance of the default app, like FirebaseRemoteConfig.getInstance(). */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = defaultRemoteConfig

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
