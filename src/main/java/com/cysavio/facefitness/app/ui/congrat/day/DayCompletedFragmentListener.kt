/*
 * Lets the day fragment hand its host a completed-day value.
 */
package com.cysavio.facefitness.app.ui.congrat.day

interface DayCompletedFragmentListener {
    fun numberPersonalDayCompleted(numberDay: Int)
}
