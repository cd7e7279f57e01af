/*
 * Tests the content sync from res/raw into the database and the reads that come after it. setUp
 * clears the database singleton and builds the sync and an ExercisesRepository over one resources
 * source; each test runs sync.sync() through background before reading anything. programs() builds
 * a new ProgramsRepository on every call and also stores it in programsRepo, so programsRepo.title
 * can only be used after a programs() call. The tests check the synced catalogue, that a second
 * sync keeps completed exercises, and how completions are counted by date range.
 */
package com.cysavio.facefitness.local.repo.sync

import com.cysavio.facefitness.AppTestSupport.background
import android.app.Application
import android.content.Context
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.common.file.FileResolversHolder
import com.cysavio.facefitness.domain.common.src.FitnessObjectsSource
import com.cysavio.facefitness.domain.prog.ProgramsFilter
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.file.ExercisesInternalStorageFileResolver
import com.cysavio.facefitness.local.file.ProgramInternalStorageFileResolver
import com.cysavio.facefitness.local.repo.ex.ExerciseRepository
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository
import com.cysavio.facefitness.local.repo.sets.SettingsRepositoryImpl
import com.cysavio.facefitness.remote.res.fetch.ResourcesStreamsSource
import com.cysavio.facefitness.remote.res.parse.GsonParsersHolder
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import java.util.concurrent.TimeUnit

/**
 * The content sync from res/raw into face.db, joined as the app's DataModule and
 * RepositoriesProvidingModule join it, and read back through the repositories (a plain Application:
 * the sync needs no graph).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentSyncTest {

    private lateinit var appContext: Context
    private lateinit var sources: List<FitnessObjectsSource>
    private lateinit var sync: SynchronizationRepository
    private lateinit var exercises: ExercisesRepository
    /**
     * Assigned only inside programs(), not in setUp.
     */
    private lateinit var programsRepo: ProgramsRepository

    @Before
    fun setUp() {
        // the database is a process-wide singleton: each test opens its own, in its own files
        FaceFitnessDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        appContext = RuntimeEnvironment.getApplication()
        val parsers = GsonParsersHolder()
        // A single source built from app resources, with the programs and exercises parsers of one
        // GsonParsersHolder.
        sources = listOf(FitnessObjectsSource(ResourcesStreamsSource(appContext), parsers.programsParser, parsers.exercisesParser))
        sync = SynchronizationRepository(appContext, sources, FileResolversHolder(
                ProgramInternalStorageFileResolver(appContext), ExercisesInternalStorageFileResolver(appContext)))
        exercises = ExercisesRepository(appContext, mock(PurchasesRepository::class.java), sources,
                ExercisesInternalStorageFileResolver(appContext), object : Analytician {
                    override fun logEvent(event: com.cysavio.facefitness.domain.analyt.AnalyzedEvent) {}
                    override fun setProperty(property: com.cysavio.facefitness.domain.analyt.AnalyzedProperty) {}
                }, ExerciseStatisticsPeriod.values().first())
    }

    private fun programs(): List<com.cysavio.facefitness.local.repo.prog.model.ProgramHeader> =
            ProgramsRepository(appContext, SettingsRepositoryImpl(appContext), 0, Schedulers.io(), sources,
                    ProgramsFilter(null, onlyActive = false, onlyRecommended = false)).also { programsRepo = it }
                    // the list emits empty until the first database result arrives
                    .observablePrograms().filter { it.isNotEmpty() }.timeout(10, TimeUnit.SECONDS).blockingFirst()

    @Test
    fun syncFillsTheCatalogueFromRawJson() {
        background { sync.sync() }

        val headers = programs()
        val ids = headers.map { it.entity.id }
        // Checks by containment, not equality, so other synced programs do not break it; the
        // message prints the ids found.
        assertTrue(ids.toString(), ids.containsAll(listOf("PROGRAM_000001", "PROGRAM_000027")))
        val first = headers.first { it.entity.id == "PROGRAM_000001" }
        assertEquals("Daily Face Warm-up", programsRepo.title(first.entity))

        val day = background { exercises.observableDay(first.entity.localID, 1).blockingFirst() }
        // Day 1 of PROGRAM_000001 holds four exercises in this order, which shows that the day's
        // order comes from the raw data.
        assertEquals(listOf("ex01", "ex03", "ex05", "ex07"), day.exercises.map { it.entity.remoteID })
        assertEquals("Eye Opener", exercises.title(day.exercises.first().entity))
        // Right after a sync, nothing is completed.
        assertFalse(day.exercises.any { it.isCompleted })
    }

    @Test
    fun secondSyncKeepsUserProgress() {
        background { sync.sync() }
        val program = programs().first { it.entity.id == "PROGRAM_000001" }.entity.localID
        val exercise = background { exercises.observableDay(program, 1).blockingFirst() }.exercises.first().entity.localID
        // One completion in day 1 is the user progress that the second sync must not clear.
        background { exercises.completeExercise(program, 1, exercise) }

        background { sync.sync() }

        val day = background { exercises.observableDay(program, 1).blockingFirst() }
        // Only the first exercise stays completed, and the program appears once, so the second
        // sync did not insert it again.
        assertEquals(listOf(true, false, false, false), day.exercises.map { it.isCompleted })
        assertEquals(1, programs().count { it.entity.id == "PROGRAM_000001" })
    }

    @Test
    fun completionsAreCountedByPeriod() {
        background { sync.sync() }
        val program = programs().first { it.entity.id == "PROGRAM_000001" }.entity.localID
        val exercise = background { exercises.observableDay(program, 1).blockingFirst() }.exercises.first().entity.localID
        background { exercises.completeExercise(program, 1, exercise) }
        // A separate repository that reads the completions written by completeExercise above.
        val completions = ExerciseRepository(appContext)
        val today = LocalDate.now()

        // The single completion is dated today, so it counts in last week, in the today..today
        // range and in the full list, but not in the seven days that end yesterday.
        assertEquals(1, background { completions.getCompletedForLastWeek().blockingGet() }.size)
        assertEquals(1, background { completions.getCompletedCountForPeriod(today, today).blockingGet() })
        assertEquals(0, background { completions.getCompletedCountForPeriod(today.minusDays(7), today.minusDays(1)).blockingGet() })
        assertEquals(1, background { completions.getCompletedExercises().blockingGet() }.size)
    }
}
