package com.cysavio.facefitness.common.util.func

import java.util.Locale

/**
 * Converts this [CharSequence] to upper case using the default [Locale].
 * @return uppercase [String]
 */
fun CharSequence.toUpperCaseWithDefaultLocale(): String =
        toString().toUpperCase(Locale.getDefault())

/**
 * Converts [Any] (usually [Int]) to its [String] representation padded by leading zeros.
 *     Example: `1.toStringWithLeadingZero()`
 *         ->  `"01"`
 */
fun Any.toStringWithLeadingZero(): String = toString().padStart(2, '0')

/**
 * Adding 500 ms rounds to the nearest second: 59_600 ms gives "01:00" and 3_725_000 ms gives
 * "1:02:05". Hours appear only when non-zero and are not padded.
 */
fun timeString(millis: Long): String {
    val time = millis + 500L
    val hours = time / 3600000L
    val minutes = (time - hours * 3600000L) / 60000L
    val seconds = (time - hours * 3600000L - minutes * 60000L) / 1000L

    val hoursTag = hours.takeIf { it != 0L }?.let { "$it:" } ?: ""
    return "$hoursTag${minutes.toStringWithLeadingZero()}:" +
            seconds.toStringWithLeadingZero()
}

/**
 * This uses the same rounding as timeString, but hours are always shown and padded: 59_600 ms
 * gives "00:01:00".
 */
fun expandedTimeString(millis: Long): String {
    val time = millis + 500L
    val hours = time / 3600000L
    val minutes = (time - hours * 3600000L) / 60000L
    val seconds = (time - hours * 3600000L - minutes * 60000L) / 1000L

    return "${hours.toString().padStart(2, '0')}:" +
            "${minutes.toString().padStart(2, '0')}:" +
            seconds.toString().padStart(2, '0')
}
