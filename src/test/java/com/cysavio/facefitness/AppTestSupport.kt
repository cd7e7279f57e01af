/*
 * Test helpers that run blocking work on the IO scheduler and pump Robolectric's main looper.
 * syncCatalogue seeds the database, useAdsOn writes a cached config that the injected repository
 * reads, and idle and waitFor let queued main-thread work settle.
 */
package com.cysavio.facefitness

import android.content.Context
import android.os.Looper
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.domain.common.file.FileResolversHolder
import com.cysavio.facefitness.domain.common.src.FitnessObjectsSource
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.file.ExercisesInternalStorageFileResolver
import com.cysavio.facefitness.local.file.ProgramInternalStorageFileResolver
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository
import com.cysavio.facefitness.remote.res.fetch.ResourcesStreamsSource
import com.cysavio.facefitness.remote.res.config.UiConfigRepository
import com.cysavio.facefitness.remote.res.parse.GsonParsersHolder
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File
import javax.inject.Provider

/** Helpers for app tests that reach screens past the welcome flow. */
object AppTestSupport {

    const val FREE_PROGRAM = "PROGRAM_000001"

    /** Fills face.db from res/raw as the welcome start does; returns the local id of [FREE_PROGRAM]. */
    fun syncCatalogue(app: Context): Int {
        val parsers = GsonParsersHolder()
        val sources = listOf(FitnessObjectsSource(ResourcesStreamsSource(app), parsers.programsParser, parsers.exercisesParser))
        background {
            SynchronizationRepository(app, sources, FileResolversHolder(
                    ProgramInternalStorageFileResolver(app), ExercisesInternalStorageFileResolver(app))).sync()
        }
        // single throws NoSuchElementException if no key has FREE_PROGRAM, or
        // IllegalArgumentException if more than one does.
        return background { FaceFitnessDatabase.get(app).getProgramsDao().keys(0).single { it.remoteID == FREE_PROGRAM }.localID }
    }

    /**
     * blockingGet waits on the calling thread and rethrows the work's error. A null result also
     * fails, because RxJava 2 Single.fromCallable rejects null.
     */
    fun <T> background(work: () -> T): T = Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet()

    fun idle() {
        // Ten rounds with 30 ms sleeps, about 300 ms in all, give background threads time to post
        // to the main looper before it is drained again.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
    }

    fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Checked after each drain, up to 100 times with 50 ms pauses, so about 5 s pass
            // before the test fails.
            if (condition()) return
            Thread.sleep(50)
        }
        fail("timed out")
    }

    /** The config a previous download left in the cache turns the ads on; read as the welcome start reads it. */
    fun useAdsOn(app: Context) {
        File(app.filesDir, "config").apply { mkdirs() }.resolve("config.json")
                .writeText("""{"screens":[{"id":"ad_config","ad_enabled":true}]}""")
        // Reads the component's uiConfigRepositoryProvider field by reflection, so a renamed field
        // gives NoSuchFieldException at run time.
        val graph = FaceFitnessComponent.instance
        (graph.javaClass.getDeclaredField("uiConfigRepositoryProvider").apply { isAccessible = true }
                .get(graph) as Provider<*>).get().let { (it as UiConfigRepository).request() }
    }
}
