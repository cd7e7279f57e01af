/*
 * Wraps Firebase Remote Config: the constructor sets a 30-second minimum fetch interval, and
 * requestPurchaseScreenId runs fetchAndActivate and converts a numeric id into a ScreenId through
 * parseScreenId.
 */
package com.cysavio.facefitness.remote.res.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.cysavio.facefitness.domain.config.ScreenId
import com.cysavio.facefitness.remote.res.config.parse.MilkWomanConfigParser
import io.reactivex.Single

class FirebaseRemoteConfig {

    private val remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig

    init {
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 30
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    /**
     * The Single emits only from the completion listener of a successful fetch; when the task
     * fails, the listener returns without calling the emitter.
     */
    fun requestPurchaseScreenId(): Single<ScreenId> = Single.create { emitter ->
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener

                emitter.onSuccess(parseScreenId(5L))
            }
    }

    private fun parseScreenId(remoteId: Long): ScreenId {
        // Ids 1 to 5 map to their matching screens, and any other value, such as 0 or 7, falls
        // back to MilkWomanConfigParser.DEFAULT_SCREEN.
        return when (remoteId) {
            1L -> ScreenId.SCREEN_ONE
            2L -> ScreenId.SCREEN_TWO
            3L -> ScreenId.SCREEN_THREE
            4L -> ScreenId.SCREEN_FOUR
            5L -> ScreenId.SCREEN_FIVE
            else -> MilkWomanConfigParser.DEFAULT_SCREEN
        }
    }
}
