package com.cysavio.facefitness.app.ui.main

import com.cysavio.facefitness.AppTestSupport.background
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository
import javax.inject.Provider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test-side helpers: the graph's singletons the tests need, and the tab host started as Welcome starts it. */
internal object MainTabs {

    @Suppress("UNCHECKED_CAST")
    fun <T> provided(field: String): T {
        val graph = FaceFitnessComponent.instance
        val f = graph.javaClass.getDeclaredField(field).apply { isAccessible = true }
        return (f.get(graph) as Provider<T>).get()
    }

    /** Fills the database, as the welcome routine does, and leaves the navigation at the programs list. */
    fun syncAndEnter() {
        background { provided<SynchronizationRepository>("synchronizationRepositoryProvider").sync() }
        FaceFitnessComponent.instance.navigationRepository.navigateToProgramsList()
    }

    fun start(): MainTabsActivity {
        val activity = Robolectric.buildActivity(MainTabsActivity::class.java).setup().get()
        idle()
        return activity
    }

    fun idle(times: Int = 20, until: () -> Boolean = { false }) {
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun MainTabsActivity.currentDest() = findNavController(R.id.navHost).currentDestination?.id

    fun MainTabsActivity.currentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.navHost)?.childFragmentManager?.primaryNavigationFragment
}

/** Completes the first exercise of day 1 of PROGRAM_000001 as running a day does; returns the completion rows it wrote. */
internal fun completeOneExercise(): Int {
    val context = org.robolectric.RuntimeEnvironment.getApplication()
    val db = com.cysavio.facefitness.local.db.FaceFitnessDatabase.get(context)
    val exercises = MainTabs.provided<com.cysavio.facefitness.local.repo.ex.ExercisesRepository>("exercisesRepositoryProvider")
    return background {
        val program = db.getProgramsDao().get(0).first { it.id == "PROGRAM_000001" }.localID
        val exercise = exercises.observableDay(program, 1).blockingFirst().exercises.first().entity.localID
        exercises.completeExercise(program, 1, exercise)
        db.getExerciseCompletionDao().findAll().blockingGet().size
    }
}
