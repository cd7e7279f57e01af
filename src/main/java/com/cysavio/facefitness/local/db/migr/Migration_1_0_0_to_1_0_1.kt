package com.cysavio.facefitness.local.db.migr

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the recommendation flag and the creation time to Programs.
 *
 * The 1.0.0 schema is not recorded in the project, so it is assumed from what
 * [Migration_1_0_1_to_1_0_2] reads and from the final schema:
 * - Programs has id, remoteID, titleRes, descriptionRes, imageFilename, notifInterval, premium and
 *   startDate, but not yet recommended, createTime, minAge, maxAge or difficulty;
 * - ProgramDays, Exercises, IntroLayerEntries, FacePointEntries and ExerciseCategoryEntries already
 *   have their final shape (ProgramDays keyed by programID and dayNumber);
 * - ExerciseEntries holds programID, dayNumber, exerciseID and completed, without the composite key
 *   and foreign keys that 1.0.2 adds;
 * - ExerciseCompletions, ProgramTagEntries and progress_calendar_model do not exist yet.
 *
 * recommended gets the default 0 (not recommended) because SQLite needs a default for a new
 * not-null column; the next synchronization rewrites it from the source.
 */
class Migration_1_0_0_to_1_0_1 : Migration(DatabaseVersions.APP_1_0_0, DatabaseVersions.APP_1_0_1) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table Programs add column recommended integer not null default 0")
        database.execSQL("alter table Programs add column createTime integer")
    }

}
