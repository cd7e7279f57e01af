/*
 * Reads the members of one ad-config screen object from a JsonReader that is already positioned
 * inside it. It returns a copy of the fallback config, or a new AdConfig, with the recognized
 * values applied.
 */
package com.cysavio.facefitness.remote.res.config.parse

import android.util.JsonReader
import android.util.Log
import com.cysavio.facefitness.domain.config.AdConfig

internal object AdConfigParser {
    private const val LOGTAG = "Face-ConfigJson"

    // --- Known parameters:
    private const val ATTR_AD_ENABLED = "ad_enabled"

    fun parse(reader: JsonReader, fallbackConfig: AdConfig?): AdConfig {
        val config = fallbackConfig?.clone() ?: AdConfig()

        while (reader.hasNext()) {
            val parameter = reader.nextName()

            when (parameter) {
                // An unreadable value sets false here, not the fallback's value.
                ATTR_AD_ENABLED -> config.isAdEnabled = reader.nextBoolean(false)
                else -> {
                    Log.w(LOGTAG, "AdConfig: Unknown parameter \"$parameter\"")
                    reader.skipValue()
                }
            }
        }

        return config
    }
}
