/*
 * Each test starts from a fresh database: setUp clears the FaceFitnessDatabase singleton by
 * reflection and syncs the catalogue into it. days() builds a ProgramDaysRepository whose
 * purchases mock reports one fixed paid flag, and returns the first day list it emits. exercises()
 * builds an ExercisesRepository for an unpaid user with analytics that do nothing. io() runs
 * database work on the io scheduler and blocks for its result.
 */
package com.cysavio.facefitness.local.repo.day

import android.app.Application
import android.content.Context
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.analyt.AnalyzedEvent
import com.cysavio.facefitness.domain.analyt.AnalyzedProperty
import com.cysavio.facefitness.domain.common.file.FileResolversHolder
import com.cysavio.facefitness.domain.common.src.FitnessObjectsSource
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.db.entity.ProgramDayEntity
import com.cysavio.facefitness.local.file.ExercisesInternalStorageFileResolver
import com.cysavio.facefitness.local.file.ProgramInternalStorageFileResolver
import com.cysavio.facefitness.local.repo.PremiumAccessException
import com.cysavio.facefitness.local.repo.day.model.ProgramDayHeader.Appearance
import com.cysavio.facefitness.local.repo.day.model.ProgramDayHeader.Behavior
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository
import com.cysavio.facefitness.remote.res.fetch.ResourcesStreamsSource
import com.cysavio.facefitness.remote.res.parse.GsonParsersHolder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The rules the program detail and day screens rest on: which days open, which offer subscribe or
 * subscribe-or-ad, which wait for tomorrow, and that a premium day is refused to an unpaid user
 * unless rewarded. Read through ProgramDaysRepository / ExercisesRepository over the synced catalogue;
 * "paid" is a test-side PurchasesRepository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DayAccessRulesTest {

    private lateinit var ctx: Context
    private lateinit var sources: List<FitnessObjectsSource>
    /**
     * A getter, so every use calls FaceFitnessDatabase.get again and reaches the instance opened
     * after this test's reset.
     */
    private val db get() = FaceFitnessDatabase.get(ctx)

    /**
     * blockingGet waits on the test thread and rethrows any error from work, so a failing DAO call
     * fails the test at that line.
     */
    private fun <T> io(work: () -> T): T = Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet()

    private fun purchases(paid: Boolean): PurchasesRepository = mock(PurchasesRepository::class.java).also {
        // Observable.just emits the single flag, so a repository built on this mock sees the user
        // as paid or unpaid for its whole life.
        `when`(it.observablePurchased()).thenReturn(Observable.just(paid))
    }

    private fun days(remoteId: String, paid: Boolean) =
            ProgramDaysRepository(ctx, purchases(paid), Schedulers.io()).observableProgram(id(remoteId))
                    .timeout(10, TimeUnit.SECONDS).blockingFirst().days

    /**
     * Maps a catalogue id such as "PROGRAM_000027" to its local database id; first throws if no
     * program with that id was synced.
     */
    private fun id(remoteId: String) = io { db.getProgramsDao().get(0).first { it.id == remoteId }.localID }

    private fun exercises() = ExercisesRepository(ctx, purchases(false), sources, ExercisesInternalStorageFileResolver(ctx),
            object : Analytician {
                override fun logEvent(event: AnalyzedEvent) {}
                override fun setProperty(property: AnalyzedProperty) {}
            }, ExerciseStatisticsPeriod.values().first())

    @Before
    fun setUp() {
        // Sets the private static instance field to null so the next get opens a new database
        // instead of reusing one from an earlier test.
        FaceFitnessDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ctx = RuntimeEnvironment.getApplication()
        sources = listOf(FitnessObjectsSource(ResourcesStreamsSource(ctx), GsonParsersHolder().programsParser, GsonParsersHolder().exercisesParser))
        val sync = SynchronizationRepository(ctx, sources, FileResolversHolder(
                ProgramInternalStorageFileResolver(ctx), ExercisesInternalStorageFileResolver(ctx)))
        // The sync has to finish before any read, because every id() and days() lookup depends on
        // the synced programs.
        io { sync.sync() }
    }

    @Test
    fun premiumDaysOfferSubscribeOrAdOnlyOnDayOneUnlessPaid() {
        // For an unpaid user of PROGRAM_000027, day 1 offers subscribe-or-ad and day 2 offers only
        // subscribe and shows as locked.
        val unpaid = days("PROGRAM_000027", paid = false)
        assertEquals(Behavior.SUGGEST_SUBSCRIBE_OR_AD, unpaid[0].behavior)
        assertEquals(Behavior.SUGGEST_SUBSCRIBE, unpaid[1].behavior)
        assertEquals(Appearance.LOCKED, unpaid[1].appearance)

        // The same program for a paid user opens day 1 and ignores taps on day 2, which is not
        // reached yet.
        val paid = days("PROGRAM_000027", paid = true)
        assertEquals(Behavior.OPEN, paid[0].behavior)
        assertEquals(Behavior.IGNORE, paid[1].behavior)
    }

    @Test
    fun nextDayOpensOnlyAfterMidnight() {
        val program = id("PROGRAM_000001")
        val fresh = days("PROGRAM_000001", paid = false)
        // A fresh free program opens day 1 and ignores day 2.
        assertEquals(listOf(Behavior.OPEN, Behavior.IGNORE), fresh.take(2).map { it.behavior })

        // day 1 done as the exercise screen does it: every exercise completed, the day dated now
        val exercises = exercises()
        // Every exercise of day 1 is completed through the repository, which records the day's
        // completion time as now.
        io { db.getExercisesDao().dayExerciseEntries(program, 1).blockingGet()
                .forEach { exercises.completeExercise(program, 1, it.exerciseID) } }
        val today = days("PROGRAM_000001", paid = false)
        assertEquals(Appearance.COMPLETED, today[0].appearance)
        // With day 1 done today, day 2 asks the user to wait and still shows as locked.
        assertEquals(Behavior.SUGGEST_WAIT, today[1].behavior)
        assertEquals(Appearance.LOCKED, today[1].appearance)

        // Rewrites day 1 with the same program, number and multiplier but a date one day back,
        // which stands for midnight having passed.
        io { db.getProgramDaysDao().update(listOf(db.getProgramDaysDao().one(program, 1).let {
            ProgramDayEntity(it.programID, it.dayNumber, it.approachMultiplier,
                    Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }) })) }
        val nextDay = days("PROGRAM_000001", paid = false)
        // A day later, day 2 opens and shows as available.
        assertEquals(Behavior.OPEN, nextDay[1].behavior)
        assertEquals(Appearance.AVAILABLE, nextDay[1].appearance)
    }

    @Test
    fun unpaidUserIsRefusedPremiumDaysExceptTheRewardedOne() {
        val program = id("PROGRAM_000027")
        val exercises = exercises()
        // runCatching keeps the error from blockingFirst, and the assert message prints it if it
        // is not a PremiumAccessException.
        val refused = runCatching { exercises.observableDay(program, 1).timeout(10, TimeUnit.SECONDS).blockingFirst() }
        assertTrue(refused.exceptionOrNull().toString(), refused.exceptionOrNull() is PremiumAccessException)

        // Marks the program as rewarded for day 1, the state an unpaid user reaches through the
        // ad.
        io { db.getProgramsDao().setPremiumStatus(program,
                com.cysavio.facefitness.domain.prog.ProgramPremiumStatus.PremiumRewarded(1)) }
        // The rewarded day now loads with its exercises, while day 2 is still refused and the day
        // list opens day 1.
        assertTrue(exercises.observableDay(program, 1).timeout(10, TimeUnit.SECONDS).blockingFirst().exercises.isNotEmpty())
        assertTrue(runCatching { exercises.observableDay(program, 2).blockingFirst() }.exceptionOrNull() is PremiumAccessException)
        assertEquals(Behavior.OPEN, days("PROGRAM_000027", paid = false)[0].behavior)
    }
}
