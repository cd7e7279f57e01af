// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config), which is
// not served at any fitting version. There is no Remote Config backend to reach: settings are kept,
// and fetchAndActivate completes successfully with nothing fetched and nothing activated.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig internal constructor() {

    @Volatile
    private var configSettings: FirebaseRemoteConfigSettings? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    /** false, as in the real API when no new remote values were activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)
}
