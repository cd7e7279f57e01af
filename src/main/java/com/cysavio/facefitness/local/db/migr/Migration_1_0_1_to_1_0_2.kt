/*
 * Copies ExerciseEntries into a rebuilt table with a composite primary key and cascading foreign
 * keys to ProgramDays and Exercises. For each copied row marked completed, it adds one
 * ExerciseCompletions row per category of that exercise, all stamped with the migration time. It
 * then drops the old table and renames the new one into its place. The helper reads its query
 * argument from singleIntArray, which migrate must fill before the copy loop starts.
 */
package com.cysavio.facefitness.local.db.migr

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Calendar

class Migration_1_0_1_to_1_0_2 : Migration(DatabaseVersions.APP_1_0_1, DatabaseVersions.APP_1_0_2) {

    /**
     * One-element bind-argument array for the category lookup. It is reused for every exercise so
     * no array is allocated per row, and it is set in migrate before the helper first reads it.
     */
    private lateinit var singleIntArray: Array<Int>

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "create table NewExerciseEntries(" +
                    "programID integer not null, " +
                    "dayNumber integer not null, " +
                    "exerciseID integer not null, " +
                    "completed integer not null, " +
                    "primary key(programID, dayNumber, exerciseID), " +
                    "foreign key(programID, dayNumber) references ProgramDays(programID, dayNumber) on delete cascade, " +
                    "foreign key(exerciseID) references Exercises(id) on delete cascade" +
                    ")"
        )

        database.execSQL(
            "create table ExerciseCompletions(" +
                    "id integer not null primary key autoincrement, " +
                    "category integer not null, " +
                    "completeDate integer not null" +
                    ")"
        )

        // Compiled once and rebound for every row. Both statements are closed in the finally block
        // even if copying fails.
        val insertExercise = database.compileStatement(
            "insert into NewExerciseEntries(programID, dayNumber, exerciseID, completed) values(?, ?, ?, ?)"
        )
        val insertCompletion = database.compileStatement(
            "insert into ExerciseCompletions(category, completeDate) values(?, ?)"
        )
        try {
        val categoriesBuilder = SupportSQLiteQueryBuilder
            .builder("ExerciseCategoryEntries")
            .columns(arrayOf("category"))

        // Sized one because the category selection has a single placeholder.
        singleIntArray = arrayOf(0)
        // Every completion created by this migration gets the migration time as its date
        insertCompletion.bindLong(2, Calendar.getInstance().timeInMillis)

        database
            .query("select programID, dayNumber, exerciseID, completed from ExerciseEntries")
            .use { cursor ->
                val programIndex = cursor.getColumnIndex("programID")
                val dayNumberIndex = cursor.getColumnIndex("dayNumber")
                val exerciseIndex = cursor.getColumnIndex("exerciseID")
                val completedIndex = cursor.getColumnIndex("completed")
                while (cursor.moveToNext()) {
                    val programID = cursor.getInt(programIndex)
                    // dayNumber is read as a short and widened to long for binding.
                    val dayNumber = cursor.getShort(dayNumberIndex)
                    val exerciseID = cursor.getInt(exerciseIndex)
                    val completed = cursor.getInt(completedIndex)

                    insertExercise.bindLong(1, programID.toLong())
                    insertExercise.bindLong(2, dayNumber.toLong())
                    insertExercise.bindLong(3, exerciseID.toLong())
                    insertExercise.bindLong(4, completed.toLong())

                    // All four parameters are rebound before each execute, so no value from the
                    // previous row carries over.
                    insertExercise.execute()

                    // Only the exact value 1 creates completions; 0 or any other value copies the
                    // row without one.
                    if (completed == 1) {
                        // The completion date stays bound from before the loop; the helper rebinds
                        // only the category.
                        insertCategoryCompletions(database, insertCompletion, categoriesBuilder, exerciseID)
                    }
                }
            }
        } finally {
            insertExercise.close()
            insertCompletion.close()
        }

        // Foreign key enforcement is turned off only around the drop and rename, then turned back
        // on.
        database.execSQL("pragma foreign_keys=off")

        database.execSQL("drop table ExerciseEntries")
        // The new table takes the old name, so code that uses ExerciseEntries reads the migrated
        // rows.
        database.execSQL("alter table NewExerciseEntries rename to ExerciseEntries")

        database.execSQL("pragma foreign_keys=on")
    }

    /**
     * Inserts a completion for each category row of exerciseID, reusing the caller's statement,
     * which already has its date bound.
     */
    private fun insertCategoryCompletions(
        db: SupportSQLiteDatabase,
        insertQuery: SupportSQLiteStatement,
        categoriesBuilder: SupportSQLiteQueryBuilder,
        exerciseID: Int
    ) {
        // Writing into the shared array changes the bind argument used by the selection built
        // below.
        singleIntArray[0] = exerciseID

        // Each call sets a new selection on the same builder before create, so one builder serves
        // every exercise.
        db
            .query(categoriesBuilder.selection("exerciseID=?", singleIntArray).create())
            .use { cursor ->
                while (cursor.moveToNext()) {
                    // Column 0 is category, the only column the builder selects.
                    val categoryID = cursor.getInt(0)
                    insertQuery.bindLong(1, categoryID.toLong())
                    // One row per category: an exercise in three categories gets three completions
                    // with the same date, and one with no categories gets none.
                    insertQuery.execute()
                }
            }
    }
}
