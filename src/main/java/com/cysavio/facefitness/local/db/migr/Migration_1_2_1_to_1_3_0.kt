package com.cysavio.facefitness.local.db.migr

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds progress_calendar_model, the table of progress calendar days with an optional photo. This
 * is the last step: afterwards the schema is the one of version 9.
 *
 * Assumes every other table already has its final shape (see the earlier migrations) and that
 * progress_calendar_model does not exist yet. It also assumes no
 * released build used versions 6 to 8, so this step goes straight from 5 to 9.
 */
class Migration_1_2_1_to_1_3_0 : Migration(DatabaseVersions.APP_1_2_1, DatabaseVersions.APP_1_3_0) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "create table progress_calendar_model(" +
                    "id integer primary key autoincrement not null, " +
                    "photoUri text, " +
                    "date integer not null" +
                    ")"
        )
    }
}
