/*
 * A calendar-day value ordered by date only, so a sorted list runs from the earliest date.
 */
package com.cysavio.facefitness.local.repo.progress.model

import android.net.Uri

import java.io.Serializable

import org.threeten.bp.LocalDate

data class CalendarDayModel(
        val id: Int = 0,
        val date: LocalDate,
        @Transient val photoUri: Uri?
) : Serializable, Comparable<CalendarDayModel> {

    /**
     * Days on the same date compare equal, whatever their ids.
     */
    override fun compareTo(other: CalendarDayModel): Int {
        return when {
            other.date < date -> 1
            other.date > date -> -1
            else -> 0
        }
    }
}
