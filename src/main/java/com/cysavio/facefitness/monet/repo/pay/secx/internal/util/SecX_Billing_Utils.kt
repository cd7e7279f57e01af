package com.cysavio.facefitness.monet.repo.pay.secx.internal.util

import java.util.Calendar

/**
 * Recalculate [Calendar] time to the nearest end time to current moment
 *
 * @param t Time you want to recalculate
 * @param p Period in millis between potential time values expire dates. Time returned differs from [t] by a
 * multiple of this value and is not earlier than the current moment
 */
internal fun nextPeriodEnd(t: Calendar, p: Long): Calendar {
    val now = Calendar.getInstance()
    val nowTime = now.timeInMillis
    val tSub = t.timeInMillis
    // Whole periods are counted toward now: t=0, p=10, now=25 gives 20. A p of zero throws.
    val rate = (nowTime - tSub) / p * p + tSub
    // A result equal to now is kept; an earlier one moves one period on, here to 30.
    now.timeInMillis = if (rate < nowTime) rate + p else rate
    return now
}
