package com.cysavio.facefitness.local.db.migr

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds the personalization data: minAge, maxAge and difficulty on Programs, and the
 * ProgramTagEntries table with its index on programID.
 *
 * Assumes Programs has every final column except these three (see [Migration_1_0_0_to_1_0_1]) and
 * that ProgramTagEntries does not exist yet.
 *
 * The three new columns get the default 0 because SQLite needs a default for a new not-null
 * column. The next synchronization, which runs after every app update, rewrites them and the tags
 * from the source.
 */
class Migration_1_0_4_to_1_2_1 : Migration(DatabaseVersions.APP_1_0_4, DatabaseVersions.APP_1_2_1) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table Programs add column minAge integer not null default 0")
        database.execSQL("alter table Programs add column maxAge integer not null default 0")
        database.execSQL("alter table Programs add column difficulty integer not null default 0")

        database.execSQL(
            "create table ProgramTagEntries(" +
                    "programID integer not null, " +
                    "tag integer not null, " +
                    "primary key(programID, tag), " +
                    "foreign key(programID) references Programs(id) on update no action on delete cascade" +
                    ")"
        )
        // The name must be exactly the one Room expects, or schema validation fails on open.
        database.execSQL(
            "create index index_ProgramTagEntries_programID on ProgramTagEntries(programID)"
        )
    }

}
