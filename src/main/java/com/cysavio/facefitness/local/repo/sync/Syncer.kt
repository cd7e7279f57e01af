/*
 * Reconciles one source's parsed programs and exercises with the rows already stored under that
 * source's ID. sync() first sorts programs by remote id into insert, update and remove lists and
 * writes them. It then does the same for exercises, building a remote-to-local exercise id map
 * that every later step relies on. Next it rebuilds days and per-day exercise entries: new
 * programs get all their days, while updated programs keep stored completion dates and completed
 * flags and lose stale days and entries. Finally it writes tags, intro layers, categories and face
 * points for every parsed program and exercise, so exercises must be written before anything that
 * looks them up.
 */
package com.cysavio.facefitness.local.repo.sync

import android.content.Context
import android.util.Log

import com.cysavio.facefitness.domain.common.src.ExercisesParser
import com.cysavio.facefitness.domain.common.src.FitnessStreamsSource
import com.cysavio.facefitness.domain.common.src.ProgramsParser
import com.cysavio.facefitness.domain.prog.Program
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.db.entity.ExerciseCategoryEntryEntity
import com.cysavio.facefitness.local.db.entity.ExerciseEntity
import com.cysavio.facefitness.local.db.entity.ExerciseEntryEntity
import com.cysavio.facefitness.local.db.entity.FacePointEntryEntity
import com.cysavio.facefitness.local.db.entity.IntroLayerEntryEntity
import com.cysavio.facefitness.local.db.entity.ProgramDayEntity
import com.cysavio.facefitness.local.db.entity.ProgramEntity
import com.cysavio.facefitness.local.db.entity.ProgramTagEntryEntity

/**
 * Performs synchronization of streamed objects with database objects
 */
internal class Syncer(
    private val appContext: Context,
    private val source: FitnessStreamsSource,
    private val programsParser: ProgramsParser,
    private val exercisesParser: ExercisesParser
) {

    /**
     * Performs synchronization of declared sources in database.
     * This method must be invoked from non-UI Thread
     */
    fun sync() {
        /* PROGRAMS */

        // database dao
        val programDao = FaceFitnessDatabase.get(appContext).getProgramsDao()
        val programDaysDao = FaceFitnessDatabase.get(appContext).getProgramDaysDao()
        val exercisesDao = FaceFitnessDatabase.get(appContext).getExercisesDao()

        // load existing programs
        val existingPrograms = programDao.get(source.id)
        // Stored programs keyed by remote id, so each parsed program can be matched to its row in
        // constant time.
        val existingProgramsMap = HashMap<String, ProgramEntity>()
        existingPrograms.forEach { existingProgramsMap[it.id] = it }

        // parse source programs
        val sourcePrograms = source.programs().use { programsParser.parse(it, source.id) }

        // compile collections of different classes of actions
        val existingProgramIds = HashSet<String>()   // these one is for "removals" action
        val programsToInsert = ArrayList<ProgramEntity>()
        val programsToUpdate = ArrayList<ProgramEntity>()
        val programsToRemove = ArrayList<Int>()
        // Example: stored "a","b" and parsed "b","c" give "c" inserted with localID 0, "b" updated
        // in place, and "a"'s localID queued for removal.
        sourcePrograms.forEach { program ->
            existingProgramIds.add(program.id)
            val existing: ProgramEntity? = existingProgramsMap[program.id]
            if (existing == null) {
                programsToInsert.add(ProgramEntity(
                        0,
                        program.id,
                        program.titleResId,
                        program.descriptionResId,
                        program.imageFilename,
                        program.notifInterval,
                        program.premiumStatus,
                        program.isRecommended,
                        program.createTime,
                        program.minAge,
                        program.maxAge,
                        program.difficulty,
                        null
                ))
            } else {
                // The update keeps the stored localID and lastActivityDate and takes every other
                // field from the parsed program.
                programsToUpdate.add(ProgramEntity(
                        existing.localID,
                        existing.id,
                        program.titleResId,
                        program.descriptionResId,
                        program.imageFilename,
                        program.notifInterval,
                        program.premiumStatus,
                        program.isRecommended,
                        program.createTime,
                        program.minAge,
                        program.maxAge,
                        program.difficulty,
                        existing.lastActivityDate
                ))
            }
        }
        // look-up missing programs (removed programs)
        existingPrograms.forEach { if (!existingProgramIds.contains(it.id)) {
            Log.i(LOGTAG, "Remove Program \"${it.id}\"")
            programsToRemove.add(it.localID)
        }}

        // perform updates to DB
        programDao.update(programsToUpdate)
        // Rows are removed by local id, while updates address rows through the localID copied from
        // the stored entity.
        programDao.delete(programsToRemove)
        // The code pairs newProgramIds[i] with programsToInsert[i], both when building days and
        // when attaching tags.
        val newProgramIds = programDao.addNew(programsToInsert)
        // These entities still carry localID 0, so later code takes new programs' local ids from
        // newProgramIds instead of this map.
        programsToInsert.forEach { programEntity ->
            existingProgramsMap[programEntity.id] = programEntity
        }



        /* EXERCISES and DAYS */

        // parse exercises
        val sourceExercises = source.exercises().use { exercisesParser.parse(it, source.id) }

        // load existing keys
        val existingExercises = exercisesDao.keys(source.id)
        // Remote exercise id to local row id; after the writes below it holds an id for every
        // parsed exercise.
        val existingExercisesMap = HashMap<String, Int>()   // these one is for "exercises" action as well as for "programs" action
        existingExercises.forEach { existingExercisesMap[it.remoteID] = it.localID }


        // compile collections of different classes of actions
        val existingExerciseIds = HashSet<Int>()    // these one is for "removals" action
        val exerciseEntitiesToInsert = ArrayList<ExerciseEntity>()
        val exerciseEntitiesToUpdate = ArrayList<ExerciseEntity>()
        val exercisesToRemove = ArrayList<Int>()
        sourceExercises.forEach { exercise ->
            if (existingExercisesMap.containsKey(exercise.id)) {
                // A matched exercise reuses its stored local id, so the update overwrites that
                // row.
                val entity = ExerciseEntity(
                        existingExercisesMap[exercise.id]!!,
                        exercise.id,
                        exercise.titleResId,
                        exercise.descriptionResId,
                        exercise.videoFilename,
                        exercise.repeats,
                        exercise.approaches,
                        exercise.approachTime
                )
                exerciseEntitiesToUpdate.add(entity)
                // Only local ids collected here survive; any stored exercise whose id is missing
                // from this set is removed below.
                existingExerciseIds.add(entity.localID)
            } else {
                exerciseEntitiesToInsert.add(ExerciseEntity(
                        0,
                        exercise.id,
                        exercise.titleResId,
                        exercise.descriptionResId,
                        exercise.videoFilename,
                        exercise.repeats,
                        exercise.approaches,
                        exercise.approachTime
                ))
            }
        }
        // look-up missing keys (removed exercises)
        existingExercises.forEach { if (!existingExerciseIds.contains(it.localID)) {
            Log.i(LOGTAG, "Remove Exercise \"${it.remoteID}\"")
            exercisesToRemove.add(it.localID)
        }}

        // perform "exercises" updates to DB first
        val newExercises = exercisesDao.addNew(exerciseEntitiesToInsert)
        exercisesDao.update(exerciseEntitiesToUpdate)
        exercisesDao.delete(exercisesToRemove)

        // add new remote->local IDs pairs
        exerciseEntitiesToInsert.forEachIndexed { index, exerciseEntity -> existingExercisesMap[exerciseEntity.remoteID] = newExercises[index].toInt() }
        exerciseEntitiesToUpdate.forEach { existingExercisesMap[it.remoteID] = it.localID }


        // Parsed programs by remote id, used to fetch the days of each inserted or updated
        // program.
        val sourceProgramsMap = HashMap<String, Program>()
        sourcePrograms.forEach { sourceProgramsMap[it.id] = it }


        val daysToAdd = ArrayList<ProgramDayEntity>()
        val entriesToAdd = ArrayList<ExerciseEntryEntity>()
        val daysToRemove = ArrayList<ProgramDayEntity>()
        val entriesToRemove = ArrayList<ExerciseEntryEntity>()

        // for each new program, all of its days are new ones, all of its exercises too
        programsToInsert.forEachIndexed { index, program -> run {
            val source = sourceProgramsMap[program.id]!!
            // program.localID is still 0 here, so the new row id comes from the insert result at
            // the same index.
            val dbProgLocalID = newProgramIds[index].toInt()

            programDaysDao.get(program.localID)

            source.days.forEach { day ->
                daysToAdd.add(ProgramDayEntity(
                    dbProgLocalID,
                    day.dayNumber,
                    day.approachMultiplier,
                    null
                ))
                // Entry positions start at 1 and every entry starts not completed; the !! fails if
                // a day names an exercise id absent from the map, ending the rest of this sync.
                day.exerciseIds.forEachIndexed { position, remoteExId ->
                    entriesToAdd.add(ExerciseEntryEntity(
                        dbProgLocalID,
                        day.dayNumber,
                        existingExercisesMap[remoteExId]!!,
                        false,
                        (position + 1).toShort()
                    ))
                }
            }
        }}

        // perform adding new days and exercises to DB
        programDaysDao.addNew(daysToAdd)
        exercisesDao.addOrUpdateEntries(entriesToAdd)
        // The lists are reused for updated programs, so clearing keeps new-program rows from being
        // written a second time by the update below.
        daysToAdd.clear()
        entriesToAdd.clear()


        // for each updated program...
        programsToUpdate.forEach { program ->
            val source = sourceProgramsMap[program.id]!!


            // create a map of existing days
            val existingDaysMap = HashMap<Short, ProgramDayEntity>()
            // Stored days keyed by day number, so completion dates survive when a day's multiplier
            // or exercise list changes.
            val existingDaysForProgram = programDaysDao.get(program.localID)
            existingDaysForProgram.forEach { existingDaysMap[it.dayNumber] = it }

            // collect all days of the program, keeping completion dates of existing ones
            source.days.forEach { day ->
                val existingDay = existingDaysMap[day.dayNumber]
                // The day row takes its multiplier from the source, but its completeDate from the
                // stored day with the same number, or null if none exists.
                daysToAdd.add(ProgramDayEntity(
                    program.localID,
                    day.dayNumber,
                    day.approachMultiplier,
                    if (existingDay == null) null else existingDay.completeDate
                ))
                // Example: completed ids {5} and a day list mapping to [5, 7] give entries (5,
                // completed, position 1) and (7, not completed, position 2).
                val existingExercises = exercisesDao.idsOfCompleted(program.localID, day.dayNumber)
                val presentedIds = day.exerciseIds.map { remoteId -> existingExercisesMap[remoteId]!! }

                // add (with update) exercises for this day
                presentedIds.forEachIndexed { index, exerciseId ->
                    entriesToAdd.add(ExerciseEntryEntity(
                        program.localID,
                        day.dayNumber,
                        exerciseId,
                        existingExercises.contains(exerciseId),
                        (index + 1).toShort()
                    ))
                }

                // remove exercises entries for the day corresponding to exercises that are gone for some reason
                exercisesDao.ids(program.localID, day.dayNumber).forEach { storedId ->
                    val exerciseId = storedId.toInt()
                    // A stored entry whose exercise is no longer in this day's list is queued for
                    // deletion.
                    if (!presentedIds.contains(exerciseId)) {
                        Log.i(LOGTAG, "Remove entry: (${program.id}; ${day.dayNumber}; $exerciseId)")
                        entriesToRemove.add(ExerciseEntryEntity(
                                program.localID,
                                day.dayNumber,
                                exerciseId,
                                false,
                                (-1).toShort()
                        ))
                    }
                }
            }

            // remove all existing days from the program that were deleted
            existingDaysForProgram.forEach { existingDay ->
                val found = source.days.find { it.dayNumber == existingDay.dayNumber } != null
                // Stored days with no matching dayNumber in the source are queued for deletion
                // together with their row.
                if (!found) {
                    Log.i(LOGTAG, "Removed day ${existingDay.dayNumber} of \"${program.id}\" program")
                    daysToRemove.add(existingDay)
                }
            }
        }

        // perform removals of days and exercise entries
        programDaysDao.delete(daysToRemove)
        // Removals run before the writes below, so deleted days and entries are gone before
        // surviving ones are written.
        exercisesDao.deleteEntries(entriesToRemove)

        // then perform adding/updating day records and adding/updating exercise entries
        programDaysDao.update(daysToAdd)
        // Entries are written after their day rows, and after the exercises they point to.
        exercisesDao.addOrUpdateEntries(entriesToAdd)

        // add tags for all parsed programs
        val tagEntries = ArrayList<ProgramTagEntryEntity>()
        // Tags are rebuilt for every parsed program, whether it was inserted or updated.
        sourcePrograms.forEach { program ->
            val insertIndex = programsToInsert.indexOfLast { it.id == program.id }
            // indexOfLast finds the program's position in the insert list; a miss (-1) means it
            // was an existing program, whose stored localID is used.
            val localProgramId = if (insertIndex >= 0) newProgramIds[insertIndex].toInt()
                else existingProgramsMap[program.id]!!.localID
            program.tags.forEach { tag -> tagEntries.add(ProgramTagEntryEntity(localProgramId, tag)) }
        }
        programDao.addTags(tagEntries)

        // add intro layers, categories, face points
        val layerEntries = ArrayList<IntroLayerEntryEntity>()
        val categoryEntries = ArrayList<ExerciseCategoryEntryEntity>()
        val facePointsEntries = ArrayList<FacePointEntryEntity>()
        // Each parsed exercise has a local id by now, because both inserted and updated exercises
        // were recorded in the map.
        sourceExercises.forEach { exercise ->
            val localID = existingExercisesMap[exercise.id]!!
            exercise.imageLayerFilenames.forEach { layerEntries.add(IntroLayerEntryEntity(localID, it)) }
            exercise.categories.forEach { categoryEntries.add(ExerciseCategoryEntryEntity(localID, it)) }
            // Each face point row stores the point's number rather than the point object itself.
            exercise.points.forEach { entry -> facePointsEntries.add(FacePointEntryEntity(
                localID,
                entry.point.number,
                entry.color,
                entry.radius
            ))}
        }
        exercisesDao.addIntroLayers(layerEntries)
        exercisesDao.addCategories(categoryEntries)
        exercisesDao.addFacePoints(facePointsEntries)
    }






    companion object {
        /**
         * The same tag is used by SynchronizationRepository, so both classes' messages appear
         * together in the log.
         */
        private const val LOGTAG = "FaceSync"
    }
}
