package com.cysavio.facefitness.monet.repo.pay.secx.internal.util

/**
 * Maps Play Console period strings to their length in millis
 */
internal object PlayConsolePeriodsParser {

    private val map = hashMapOf(
            "p1m" to days(30),
            "p1y" to days(365)
    )

    fun parse(period: String): Long {
        // Matching ignores case, so "P1Y" gives 365 days; unlisted strings throw.
        val key = period.toLowerCase()
        return map[key] ?: throw IllegalArgumentException("Unknown PlayConsole period string: \"$period\"")
    }

    /**
     * Long factors avoid Int overflow beyond about 24 days.
     */
    private fun days(days: Int) = days * 24L * 60L * 60L * 1000L

}
