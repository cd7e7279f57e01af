/*
 * Provides the app's single Room database, stored in the file face.db, with DAO getters for
 * exercise completions, exercises, program days, programs and progress. Callers go through get,
 * which builds the instance once with every schema migration registered and returns that same
 * object on later calls.
 */
package com.cysavio.facefitness.local.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cysavio.facefitness.local.db.dao.ExerciseCompletionDao
import com.cysavio.facefitness.local.db.dao.ExercisesDao
import com.cysavio.facefitness.local.db.dao.ProgramDaysDao
import com.cysavio.facefitness.local.db.dao.ProgramsDao
import com.cysavio.facefitness.local.db.dao.ProgressDao
import com.cysavio.facefitness.local.db.migr.Migration_1_0_0_to_1_0_1
import com.cysavio.facefitness.local.db.migr.Migration_1_0_1_to_1_0_2
import com.cysavio.facefitness.local.db.migr.Migration_1_0_2_to_1_0_4
import com.cysavio.facefitness.local.db.migr.Migration_1_0_4_to_1_2_1
import com.cysavio.facefitness.local.db.migr.Migration_1_2_1_to_1_3_0

abstract class FaceFitnessDatabase : RoomDatabase() {

    abstract fun getExerciseCompletionDao(): ExerciseCompletionDao

    abstract fun getExercisesDao(): ExercisesDao

    abstract fun getProgramDaysDao(): ProgramDaysDao

    abstract fun getProgramsDao(): ProgramsDao

    abstract fun getProgressDao(): ProgressDao

    companion object {

        @Volatile
        private var instance: FaceFitnessDatabase? = null

        // Lazily builds the single database instance with double-checked locking
        fun get(appContext: Context): FaceFitnessDatabase =
            instance ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from
                // building two databases; the context passed on that first build is the one that
                // is kept.
                instance ?: buildInstance(appContext).also { instance = it }
            }

        private fun buildInstance(appContext: Context): FaceFitnessDatabase =
            Room.databaseBuilder(
                appContext,
                FaceFitnessDatabase::class.java,
                "face.db"
            ).addMigrations(
                Migration_1_0_0_to_1_0_1(),
                Migration_1_0_1_to_1_0_2(),
                Migration_1_0_2_to_1_0_4(),
                Migration_1_0_4_to_1_2_1(),
                Migration_1_2_1_to_1_3_0()
            ).build()

    }

}
