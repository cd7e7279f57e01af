/*
 * Converts between calendar-day models and progress-calendar database rows, and passes every query
 * and write to the progress DAO. Reads return RxJava Singles, and their entities are mapped to
 * models inside the stream. Writes map the model to an entity first. Dates are converted to SQL
 * dates going in and back to threeten dates coming out.
 */
package com.cysavio.facefitness.local.repo.progress

import android.content.Context

import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.db.dao.ProgressDao
import com.cysavio.facefitness.local.db.entity.ProgressCalendarEntity
import com.cysavio.facefitness.local.map.toLocalDate as toThreetenLocalDate
import com.cysavio.facefitness.local.map.toSqlDate
import com.cysavio.facefitness.local.repo.progress.model.CalendarDayModel

import io.reactivex.Maybe
import io.reactivex.Single

import org.threeten.bp.LocalDate

class ProgressRepository(private val appContext: Context) {

    /**
     * A custom getter fetches the DAO from the database holder on each access, so the repository
     * stores no DAO reference.
     */
    private val dao: ProgressDao
        get() = FaceFitnessDatabase
            .get(appContext)
            .getProgressDao()

    fun getAllCalendarDays(): Single<List<CalendarDayModel>> {
        return dao.getAllCalendarEntities()
            .map { it.map(::mapToModel) }
    }

    fun getCalendarDaysForPeriod(fromDate: LocalDate, toDate: LocalDate): Single<List<CalendarDayModel>> {
        // Both bounds are converted to SQL dates, and the DAO query decides whether the range is
        // inclusive.
        return dao.getCalendarDaysForPeriod(fromDate.toSqlDate(), toDate.toSqlDate())
            .map { it.map(::mapToModel) }
    }

    fun deleteCalendarDayByDate(date: LocalDate) {
        dao.deleteCalendarDayByDate(date.toSqlDate())
    }

    fun saveCalendarDay(day: CalendarDayModel) = dao.saveCalendarDay(mapToEntity(day))

    /**
     * Unlike the other reads, this returns the raw entity instead of a mapped model.
     */
    fun getDayByDate(date: LocalDate): Maybe<ProgressCalendarEntity> = dao.getCalendarDayByDate(date.toSqlDate())

    fun updateCalendarDay(day: CalendarDayModel) = dao.updateCalendarDay(mapToEntity(day))

    fun deleteCalendarDay(day: CalendarDayModel) = dao.deleteCalendarDay(mapToEntity(day))

    private fun mapToEntity(day: CalendarDayModel): ProgressCalendarEntity {
        return ProgressCalendarEntity(day.id, day.photoUri, day.date.toSqlDate())
    }

    private fun mapToModel(entity: ProgressCalendarEntity): CalendarDayModel {
        return CalendarDayModel(entity.dayID, entity.date.toThreetenLocalDate(), entity.photoUri)
    }
}
