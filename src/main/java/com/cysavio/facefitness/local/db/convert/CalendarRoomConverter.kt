/*
 * Room converters that store a Calendar as epoch milliseconds and rebuild it in the default time
 * zone; null passes through as null.
 */
package com.cysavio.facefitness.local.db.convert

import androidx.room.TypeConverter
import java.util.Calendar

class CalendarRoomConverter {

    @TypeConverter
    fun calendarToLong(cal: Calendar?): Long? = cal?.timeInMillis

    @TypeConverter
    fun longToCalendar(l: Long?): Calendar? = l?.let {
        Calendar.getInstance().apply {
            timeInMillis = it
        }
    }

}
