/*
 * Reads the remaining members of a milk-woman screen object from a JsonReader positioned inside
 * it. It applies the recognized price and button-label values to a copy of the fallback config and
 * returns that copy. The loop ends when the object has no more members, and endObject is left to
 * the caller. A size must be positive and a weight must be a known name, otherwise the fallback's
 * value is kept.
 */
package com.cysavio.facefitness.remote.res.config.parse

import android.util.JsonReader
import android.util.Log
import com.cysavio.facefitness.domain.config.MilkWomanScreenConfig
import com.cysavio.facefitness.domain.config.ScreenId
import java.util.Locale

internal object MilkWomanConfigParser {
    /**
     * Screen that parseScreenId returns for any unrecognized id.
     */
    val DEFAULT_SCREEN: ScreenId = ScreenId.SCREEN_THREE

    private const val LOGTAG = "Face-ConfigJson"

    // --- Known screen ids:
    private const val SCREEN_1 = "screen_1"
    private const val SCREEN_2 = "screen_2"
    private const val SCREEN_3 = "screen_3"
    private const val SCREEN_4 = "screen_4"

    // --- Known parameters:
    private const val ATTR_SCREEN_ID = "screen_id"
    private const val ATTR_PRICE_SIZE = "purchase_button_price_size"
    private const val ATTR_PRICE_WEIGHT = "purchase_button_price_weight"
    private const val ATTR_BUTTON_TEXT_SIZE = "purchase_button_label_size"
    private const val ATTR_BUTTON_TEXT_RES = "purchase_button_label_text"
    private const val ATTR_BUTTON_TEXT_WEIGHT = "purchase_button_label_weight"

    fun parse(reader: JsonReader, fallbackConfig: MilkWomanScreenConfig?): MilkWomanScreenConfig {
        val config = fallbackConfig?.clone() ?: MilkWomanScreenConfig()

        // The fallback config is never changed here, so its values serve as defaults
        // for parameters that can't be parsed.
        val defaults = fallbackConfig ?: config

        while (reader.hasNext()) {
            val parameter = reader.nextName()
            when (parameter) {
                // The screen id is read but not applied.
                ATTR_SCREEN_ID ->
                    reader.nextString()

                // A numeric string such as "14" is also accepted, while 0 or a negative value
                // falls back to the default.
                ATTR_PRICE_SIZE ->
                    config.priceSize = reader.nextFloat(defaults.priceSize, true)
                ATTR_PRICE_WEIGHT ->
                    config.priceWeight = reader.nextFontWeight(defaults.priceWeight)
                ATTR_BUTTON_TEXT_RES ->
                    config.buttonTextRes = reader.nextString().toAndroidStringName()
                ATTR_BUTTON_TEXT_SIZE ->
                    config.buttonTextSize = reader.nextFloat(defaults.buttonTextSize, true)
                ATTR_BUTTON_TEXT_WEIGHT ->
                    config.buttonTextWeight = reader.nextFontWeight(defaults.buttonTextWeight)

                else -> {
                    Log.w(LOGTAG, "MilkWoman: Unknown parameter \"$parameter\"")
                    // Skipping the value keeps the reader on the next member name.
                    reader.skipValue()
                }
            }
        }

        return config
    }

    /**
     * Maps an id to a ScreenId ignoring case, so "Screen_2" gives SCREEN_TWO, while "screen_5"
     * gives DEFAULT_SCREEN.
     */
    private fun parseScreenId(screenId: String): ScreenId =
        when (screenId.lowercase(Locale.getDefault())) {
            SCREEN_1 -> ScreenId.SCREEN_ONE
            SCREEN_2 -> ScreenId.SCREEN_TWO
            SCREEN_3 -> ScreenId.SCREEN_THREE
            SCREEN_4 -> ScreenId.SCREEN_FOUR
            else -> DEFAULT_SCREEN
        }
}
