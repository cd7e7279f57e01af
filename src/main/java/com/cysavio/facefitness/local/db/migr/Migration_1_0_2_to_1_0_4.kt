package com.cysavio.facefitness.local.db.migr

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds exNumber, the position of an exercise within its day, to ExerciseEntries.
 *
 * Assumes ExerciseEntries is the table [Migration_1_0_1_to_1_0_2] built: programID, dayNumber,
 * exerciseID and completed, keyed by the first three, with its two foreign keys. That migration
 * copies only those four columns, so exNumber cannot predate 1.0.2 and is added here.
 *
 * Existing rows get the default 0 because SQLite needs a default for a new not-null column. The
 * next synchronization, which runs after every app update, rewrites every entry with its position.
 */
class Migration_1_0_2_to_1_0_4 : Migration(DatabaseVersions.APP_1_0_2, DatabaseVersions.APP_1_0_4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table ExerciseEntries add column exNumber integer not null default 0")
    }

}
