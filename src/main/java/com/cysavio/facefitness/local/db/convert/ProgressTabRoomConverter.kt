package com.cysavio.facefitness.local.db.convert

import android.net.Uri
import androidx.room.TypeConverter
import java.sql.Date

class ProgressTabRoomConverter {

    /**
     * Dates are stored as epoch milliseconds, and null maps to null in both directions.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value != null) {
            Date(value)
        } else null
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    /**
     * Uris are stored in their string form and parsed back, and null maps to null in both
     * directions.
     */
    @TypeConverter
    fun uriToString(uri: Uri?): String? {
        return uri?.toString()
    }

    @TypeConverter
    fun stringToUri(uri: String?): Uri? {
        return uri?.let(Uri::parse)
    }

}
