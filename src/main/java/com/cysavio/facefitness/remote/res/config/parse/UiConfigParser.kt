/*
 * Turns a JSON stream into a UiConfig. The root object holds a "screens" array, and each element
 * is an object whose first member is "id", followed by settings handed to the per-screen parser
 * chosen by that id. Every screen parser starts from a copy of the matching sub-config of the
 * fallback, so anything missing keeps the fallback's values. The public entry point wraps the
 * whole pass, so any exception discards all progress and returns the fallback or a default
 * UiConfig.
 */
package com.cysavio.facefitness.remote.res.config.parse

import android.util.JsonReader
import android.util.Log
import com.cysavio.facefitness.domain.config.UiConfig
import java.io.InputStream
import java.io.InputStreamReader

internal object UiConfigParser {
    private const val LOGTAG = "Face-ConfigJson"

    // --- Screen list fields:
    private const val ATTR_SCREENS = "screens"
    private const val ATTR_SCREEN_ID = "id"

    // --- Known screens:
    private const val SCREEN_MILK_WOMAN = "milk_woman"
    private const val SCREEN_GIFT = "gift"
    private const val AD_CONFIG = "ad_config"

    fun parse(istream: InputStream, fallbackConfig: UiConfig?)
        = try {
        parse(JsonReader(InputStreamReader(istream)), fallbackConfig)
    } catch (e: Exception) {
        Log.e(LOGTAG, "Fatal: ${e.javaClass.name}: ${e.message}")
        // For example, if the second screen entry holds malformed JSON, the milk-woman values
        // already parsed from the first entry are lost too.
        fallbackConfig ?: UiConfig()
    }

    private fun parse(reader: JsonReader, fallbackConfig: UiConfig?): UiConfig {
        // Screens not listed in the JSON keep the values of this copy.
        val config = fallbackConfig?.clone() ?: UiConfig()

        reader.beginObject()
        while (reader.hasNext()) {
            val rootParam = reader.nextName()
            when (rootParam) {
                ATTR_SCREENS -> parseScreens(config, reader, fallbackConfig)
                else -> {
                    Log.w(LOGTAG, "Unknown JSON field $rootParam in the root object")
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return config
    }

    private fun parseScreens(
        targetConfig: UiConfig,
        reader: JsonReader,
        fallbackConfig: UiConfig?,
    ) {
        // When the same id appears twice, the later entry replaces the earlier one, because both
        // start from the fallback's sub-config rather than from each other.
        reader.beginArray()
        while (reader.hasNext()) {
            reader.beginObject()
            // Only the first member is examined. It must be "id", because the screen parsers read
            // the rest of the object before endObject; otherwise the whole screen is skipped.
            val screenParam = reader.nextName()
            when (screenParam) {
                ATTR_SCREEN_ID -> {
                    val screenId = reader.nextString()
                    parseScreen(targetConfig, reader, fallbackConfig, screenId)
                }
                else -> {
                    Log.w(LOGTAG, "Skip screen parameter $screenParam because it precedes screen ID")
                    reader.skipValue()
                    while (reader.hasNext()) {
                        reader.nextName()
                        reader.skipValue()
                    }
                }
            }
            // The object is closed here for both branches, because the screen parsers and the skip
            // loops only consume members.
            reader.endObject()
        }
        reader.endArray()
    }

    private fun parseScreen(
        targetConfig: UiConfig,
        reader: JsonReader,
        fallbackConfig: UiConfig?,
        screenId: String
    ) {
        // Ids are matched case-sensitively, so "Gift" is treated as an unknown screen.
        when (screenId) {
            SCREEN_MILK_WOMAN -> targetConfig.milkWoman =
                    MilkWomanConfigParser.parse(reader, fallbackConfig?.milkWoman)
            SCREEN_GIFT -> targetConfig.gift =
                    GiftConfigParser.parse(reader, fallbackConfig?.gift)
            AD_CONFIG -> targetConfig.adConfig =
                    AdConfigParser.parse(reader, fallbackConfig?.adConfig)

            else -> {
                Log.w(LOGTAG, "Unknown screen $screenId")
                while (reader.hasNext()) {
                    reader.nextName()
                    reader.skipValue()
                }
            }
        }
    }

}
