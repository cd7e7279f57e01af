/*
 * Reads the remaining members of a gift screen object from a JsonReader positioned inside it, and
 * stops when the object has no more members, leaving endObject to the caller. Each recognized key
 * overwrites one field of a copy of the fallback, so keys absent from the JSON keep the fallback's
 * values. Sizes and font weights that can't be read take the original fallback's value.
 */
package com.cysavio.facefitness.remote.res.config.parse

import android.util.JsonReader
import android.util.Log
import com.cysavio.facefitness.domain.config.GiftScreenConfig

internal object GiftConfigParser {
    private const val LOGTAG = "Face-ConfigJson"

    // --- Known parameters:
    private const val ATTR_DISCOUNT_CAPS = "discount_lable_caps"
    private const val ATTR_DISCOUNT_SIZE = "discount_lable_size"
    private const val ATTR_DISCOUNT_WEIGHT = "discount_lable_weight"
    private const val ATTR_PRICE_SIZE = "price_lable_price_size"
    private const val ATTR_PRICE_WEIGHT = "price_lable_price_weight"
    private const val ATTR_EXPLAIN_SIZE = "price_lable_format_size"
    private const val ATTR_EXPLAIN_WEIGHT = "price_lable_format_weight"
    private const val ATTR_BUTTON_TEXT_SIZE = "purchase_button_size"
    private const val ATTR_BUTTON_TEXT_RES = "purchase_button_text"
    private const val ATTR_BUTTON_TEXT_WEIGHT = "purchase_button_weight"

    fun parse(reader: JsonReader, fallbackConfig: GiftScreenConfig?): GiftScreenConfig {
        val config = fallbackConfig?.clone() ?: GiftScreenConfig()

        // The fallback config is never changed here, so its values serve as defaults
        // for parameters that can't be parsed.
        val defaults = fallbackConfig ?: config

        while (reader.hasNext()) {
            val parameter = reader.nextName()
            when (parameter) {
                ATTR_DISCOUNT_CAPS -> config.discountCaps = reader.nextBoolean(defaults.discountCaps)
                // Sizes must be positive: a value of 0 or -3 is replaced by the default size.
                ATTR_DISCOUNT_SIZE -> config.discountSize = reader.nextFloat(defaults.discountSize, true)
                ATTR_DISCOUNT_WEIGHT -> config.discountWeight = reader.nextFontWeight(defaults.discountWeight)
                ATTR_PRICE_SIZE -> config.priceSize = reader.nextFloat(defaults.priceSize, true)
                ATTR_PRICE_WEIGHT -> config.priceWeight = reader.nextFontWeight(defaults.priceWeight)
                ATTR_EXPLAIN_SIZE -> config.explanationSize = reader.nextFloat(defaults.explanationSize, true)
                ATTR_EXPLAIN_WEIGHT -> config.explanationWeight = reader.nextFontWeight(defaults.explanationWeight)

                // Any string or number is accepted and normalized, so "Buy.Now" is stored as
                // "buy_now". An object, array, boolean or null value throws, which the
                // UiConfigParser entry point turns into a return of the fallback config.
                ATTR_BUTTON_TEXT_RES -> config.buttonTextRes = reader.nextString().toAndroidStringName()
                ATTR_BUTTON_TEXT_SIZE -> config.buttonTextSize = reader.nextFloat(defaults.buttonTextSize, true)
                ATTR_BUTTON_TEXT_WEIGHT -> config.buttonTextWeight = reader.nextFontWeight(defaults.buttonTextWeight)
                // Unknown parameters:
                else -> {
                    // Unknown keys are logged and their values skipped, so the reader stays
                    // aligned on the next member name.
                    Log.w(LOGTAG, "Gift: Unknown parameter \"$parameter\"")
                    reader.skipValue()
                }
            }
        }

        return config
    }
}
