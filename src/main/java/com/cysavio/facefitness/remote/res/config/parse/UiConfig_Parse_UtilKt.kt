/*
 * Lenient JsonReader readers shared by the screen parsers. Each returns a default supplied by the
 * caller instead of failing on a value it can recognize but not use.
 */
@file:JvmName("UiConfig_Parse_UtilKt")

package com.cysavio.facefitness.remote.res.config.parse

import android.util.JsonReader
import com.cysavio.facefitness.domain.config.FontWeight
import java.util.Locale

internal fun JsonReader.nextBoolean(default: Boolean): Boolean =
    try {
        nextBoolean()
    } catch (e: IllegalStateException) {
        // Reached when the token isn't a JSON boolean. Quoted or mixed-case text such as "TRUE"
        // still counts, and "yes" gives the default.
        when (nextString().lowercase(Locale.getDefault())) {
            "true" -> true
            "false" -> false
            else -> default
        }
    }

internal fun JsonReader.nextFloat(default: Float, onlyPositive: Boolean = false): Float =
    try {
        nextDouble().toFloat()
    } catch (e: NumberFormatException) {
        // The value is not a number (e.g. arbitrary text), so skip it.
        skipValue()
        default
    }.let {
        // With onlyPositive, a value of 0 or -1.5 yields the default.
        if (onlyPositive && it <= 0f) default
        else it
    }

internal fun JsonReader.nextFontWeight(default: FontWeight): FontWeight =
    nextString()?.let { name ->
        when (name) {
            "bold" -> FontWeight.BOLD
            "thin" -> FontWeight.THIN
            "black" -> FontWeight.BLACK
            "regular" -> FontWeight.REGULAR
            else -> null
        }
    } ?: default

internal fun String.toAndroidStringName() : String {
    return lowercase(Locale.getDefault())
        .replace('.', '_')
}
