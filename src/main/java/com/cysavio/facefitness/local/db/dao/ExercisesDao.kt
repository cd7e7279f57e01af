/*
 * Stores exercises, their category, intro-layer and face-point child rows, and the
 * exercise_entries rows that place exercises in program days with a completed flag. Writes are
 * Room inserts, updates and deletes matched on each entity's primary key. Reads either return
 * directly, for callers already off the main thread, or arrive as RxJava Observable and Single
 * sources.
 */
package com.cysavio.facefitness.local.db.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.local.db.entity.ExerciseCategoryEntryEntity
import com.cysavio.facefitness.local.db.entity.ExerciseCompletionEntity
import com.cysavio.facefitness.local.db.entity.ExerciseEntity
import com.cysavio.facefitness.local.db.entity.ExerciseEntryEntity
import com.cysavio.facefitness.local.db.entity.FacePointEntryEntity
import com.cysavio.facefitness.local.db.entity.IntroLayerEntryEntity
import com.cysavio.facefitness.local.db.view.ExerciseCombinedKeyView
import com.cysavio.facefitness.local.db.view.ExerciseFullView
import com.cysavio.facefitness.local.db.view.ExerciseWithCompletenessView
import com.cysavio.facefitness.local.db.view.ExerciseWithIntroLayersView
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface ExercisesDao {

    /**
     * Returns the new row ids in the order of the input list. An ExerciseEntity with localID 0
     * gets an id assigned by SQLite, and the default ABORT strategy throws on a duplicate key.
     */
    @Insert
    fun addNew(exercises: List<ExerciseEntity>): LongArray

    /**
     * Rows are matched by local_id, so entities must carry ids already stored, such as those
     * returned by addNew; an entity whose id matches no row is skipped.
     */
    @Update
    fun update(entries: List<ExerciseEntity>)

    @Query("")
    @WorkerThread
    fun withIntroLayers(srcID: Byte): List<ExerciseWithIntroLayersView>

    @Insert
    fun addCategories(categories: List<ExerciseCategoryEntryEntity>)

    @Query("")
    @WorkerThread
    fun categories(exerciseID: Int): List<ExerciseCategory>

    @Query("")
    fun oneWithIntroLayers(exerciseID: Int): Observable<ExerciseWithIntroLayersView>

    @Query("")
    fun delete(ids: List<Int>)

    @Insert
    fun addIntroLayers(layers: List<IntroLayerEntryEntity>)

    @Insert
    fun addFacePoints(points: List<FacePointEntryEntity>)

    @Query("")
    @WorkerThread
    fun full(exerciseID: Int): ExerciseFullView?

    @Query("")
    @WorkerThread
    fun keys(srcID: Byte): List<ExerciseCombinedKeyView>

    @Query("")
    @WorkerThread
    fun ids(programID: Int, dayNumber: Short): List<Int>

    /**
     * REPLACE removes any row with the same program, day and exercise triple before inserting, so
     * re-adding an entry overwrites its completed flag and exercise_number.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addOrUpdateEntries(entries: List<ExerciseEntryEntity>)

    @Query("")
    fun exerciseCompletions(): Observable<List<ExerciseCompletionEntity>>

    @Query("")
    @WorkerThread
    fun dayExercises(programID: Int, dayNumber: Short): Observable<List<ExerciseWithCompletenessView>>

    @Query("")
    @WorkerThread
    fun completeExercise(programID: Int, dayNumber: Short, exerciseID: Int)

    @Query("")
    @WorkerThread
    fun countEntries(programID: Int, dayNumber: Short): Short

    @Query("")
    @WorkerThread
    fun idsOfCompleted(programID: Int, dayNumber: Short): List<Int>

    /**
     * The caller supplies the id, and inserting an id that already exists throws under the default
     * ABORT strategy.
     */
    @Insert
    fun saveExerciseCompletion(completion: ExerciseCompletionEntity)

    @Delete
    fun deleteEntries(entries: List<ExerciseEntryEntity>)

    @Query("")
    @WorkerThread
    fun allExercisesCompleted(programID: Int, dayNumber: Short): Boolean

    @Query("")
    fun dayExerciseEntries(programID: Int, dayNumber: Short): Single<List<ExerciseEntryEntity>>
}
