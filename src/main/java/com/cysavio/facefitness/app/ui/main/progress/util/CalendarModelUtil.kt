/*
 * Pads a list of calendar cell models with one extra cell on each side: the day before the first
 * entry's date, tagged DUMMY, and the day after the last entry's date, tagged COMPOSITE. Both
 * neighbours are worked out by hand from day, month and year, rolling over month and year
 * boundaries. Two small LocalDate extensions give a cell's weekday label and day number.
 */
package com.cysavio.facefitness.app.ui.main.progress.util

import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.CalendarRecyclerAdapter
import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.model.CalendarHolderModel
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoField

private const val DUMMIES_QUANTITY = 4

private fun generateDummiesBeforeDay(day: LocalDate): List<CalendarHolderModel> {
    val dummiesList = mutableListOf<CalendarHolderModel>()

    var dummyDay = day.dayOfMonth - 1
    var dummyMonth = day.month.value
    var dummyYear = day.year

    // A day of 0 means the first entry is the 1st, so step back one month (January rolls to
    // December of the previous year) and use that month's length; 1 March 2024 gives 29 February
    // 2024.
    if (dummyDay < 1) {
        if (dummyMonth <= 1) {
            dummyYear--
            dummyMonth = 12
        } else {
            dummyMonth--
        }

        dummyDay = LocalDate.of(dummyYear, dummyMonth, 1)
            .range(ChronoField.DAY_OF_MONTH).maximum.toInt()
    }

    dummiesList.add(
        CalendarHolderModel(
            date = LocalDate.of(dummyYear, dummyMonth, dummyDay),
            itemViewType = CalendarRecyclerAdapter.CalendarHolderViewType.DUMMY
        )
    )

    return dummiesList.reversed()
}

private fun generateDummiesAfterDay(day: LocalDate): List<CalendarHolderModel> {
    val dummiesList = mutableListOf<CalendarHolderModel>()
    val monthMax = day.range(ChronoField.DAY_OF_MONTH).maximum
    var dummyDay = day.dayOfMonth + 1

    var dummyMonth = day.month.value
    var dummyYear = day.year

    // Past the month's last day, move to the 1st of the next month, with December rolling to
    // January of the next year; 31 December 2023 gives 1 January 2024.
    if (dummyDay > monthMax) {
        if (dummyMonth >= 12) {
            dummyYear++
            dummyMonth = 1
        } else {
            dummyMonth++
        }

        LocalDate.of(dummyYear, dummyMonth, 1)
            .range(ChronoField.DAY_OF_MONTH).maximum
        // The dummy after the last day is the first day of the next month
        dummyDay = 1
    }


    val dummyDate = LocalDate.of(dummyYear, dummyMonth, dummyDay)

    dummiesList.add(
        CalendarHolderModel(
            date = dummyDate,
            itemViewType = CalendarRecyclerAdapter.CalendarHolderViewType.COMPOSITE
        )
    )

    return dummiesList
}

fun LocalDate.getWeekDayName(): String =
    dayOfWeek.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault()).toUpperCase(Locale.getDefault())

fun LocalDate.getDayNumber(): String = dayOfMonth.toString()

/**
 * The receiver must be non-empty, because this[0] throws otherwise; the result is the before-cell,
 * the receiver in order, then the after-cell, so the size grows by two.
 */
fun List<CalendarHolderModel>.addDummiesCalendarModels(): List<CalendarHolderModel> = listOf(
    generateDummiesBeforeDay(this[0].date),
    this,
    generateDummiesAfterDay(this[size - 1].date)
).flatten()
