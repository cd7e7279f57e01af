/*
 * Maps a stored calendar day to the progress calendar's holder model. The date is re-parsed from
 * its toString text, so LocalDate.parse throws unless that text is ISO yyyy-MM-dd.
 */
package com.cysavio.facefitness.app.ui.main.progress.mapper

import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.model.CalendarHolderModel
import com.cysavio.facefitness.local.repo.progress.model.CalendarDayModel

import org.threeten.bp.LocalDate

object ProgressTabMapper {

    fun mapCalendarDayModelToCalendarDay(day: CalendarDayModel) = CalendarHolderModel(
        date = LocalDate.parse(day.date.toString()),
        photoUri = day.photoUri
    )
}
