/*
 * Provides shared launch and wait helpers for the tab-host tests. start fills the database with a
 * sync built from a fresh DataModule, forces the navigation repository to a destination, builds
 * MainTabsActivity, and keeps its controller for later newIntent calls. Database reads and writes
 * go through background, which runs them on the io scheduler and blocks for the result. idle and
 * waitUntil drive the main looper from the test thread. The graph and database are read through
 * getters, so they follow the instance ProcessReset swaps in.
 */
package com.cysavio.facefitness.app.ui.main

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.di.module.DataModule
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Test side: the content sync the welcome screen runs before it leaves, then MainTabsActivity as the
 * welcome screen opens it for a returning user (destination ProgramsList), and small waits.
 */
object MainTabsLaunch {

    val context: Context get() = RuntimeEnvironment.getApplication()
    val nav get() = FaceFitnessComponent.instance.navigationRepository
    private val db get() = FaceFitnessDatabase.get(context)

    /**
     * This blocks the caller while work runs on an io thread, which matters because Room rejects
     * main-thread queries by default. If no result arrives within 20 seconds, the call fails with
     * a timeout instead of hanging the run.
     */
    fun <T> background(work: () -> T): T =
            Single.fromCallable(work).subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS).blockingGet()

    /** The sync the welcome presenter runs (same sources as the graph's DataModule). */
    fun syncContent() {
        // The repository is built by hand from a new module rather than taken from the graph.
        val data = DataModule()
        val sync = SynchronizationRepository(context, data.sources(context).data, data.fileResolvers(context))
        background { sync.sync() }
    }

    fun start(intent: Intent = Intent(context, MainTabsActivity::class.java), dest: Destination = Destination.ProgramsList(false)): MainTabsActivity {
        syncContent()
        // The destination is forced before the activity is built, so the activity finds it as it
        // is created.
        nav.forceDestination(dest)
        // Only start sets controller, so reading the lateinit property before any start throws.
        controller = Robolectric.buildActivity(MainTabsActivity::class.java, intent).setup()
        idle()
        return controller.get()
    }

    lateinit var controller: ActivityController<MainTabsActivity>

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Polls the main looper until [done] holds, at most [ms]. */
    fun waitUntil(ms: Long = 8000, done: () -> Boolean): Boolean {
        // The deadline uses wall-clock time. With the default 8000 ms and a 20 ms sleep per round,
        // at most about 400 rounds run.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idle()
            // runCatching turns a throwing check, such as a view that is not there yet, into
            // false, so polling continues.
            if (runCatching(done).getOrDefault(false)) return true
            Thread.sleep(20)
        }
        // After the deadline it idles once more and calls done directly, so an exception from the
        // check now reaches the test.
        idle()
        return done()
    }

    fun MainTabsActivity.currentDestId() = findNavController(R.id.navHost).currentDestination?.id

    fun MainTabsActivity.currentFragment(): Fragment? =
            supportFragmentManager.findFragmentById(R.id.navHost)?.childFragmentManager?.fragments?.lastOrNull()

    /** Local id of a program of the synced catalogue. */
    fun programId(remoteId: String): Int =
            background { db.getProgramsDao().get(0).first { it.id == remoteId }.localID }

    /**
     * Each day in the range gets the date, unless it was already completed. With 1..3, days 1, 2
     * and 3 are marked; the default date is now.
     */
    fun completeDays(programId: Int, days: IntRange, date: Calendar = Calendar.getInstance()) = background {
        days.forEach { db.getProgramDaysDao().completeDayIfNotYet(programId, it.toShort(), date) }
    }

    /**
     * A day counts as completed exactly when its complete date is not null.
     */
    fun dayCompleted(programId: Int, day: Int): Boolean =
            background { db.getProgramDaysDao().completeDate(programId, day.toShort()) != null }

    /** What a tap on a program card does (ProgramListPresenter.onProgramDetailRequested). */
    fun openProgram(activity: MainTabsActivity, remoteId: String, premium: Boolean) {
        // The program's local id is looked up first. This throws if no synced program has this
        // remote id.
        nav.openProgram(programId(remoteId), remoteId, premium)
        waitUntil { activity.currentDestId() == R.id.fragmProgramDetail }
    }

    /** Taps the n-th item (0-based) of a RecyclerView once it is bound. */
    fun RecyclerView.tapItem(position: Int) {
        // On each poll the list is measured and laid out at a fixed 1080 by 4000 px, because only
        // laid-out positions have a view holder.
        waitUntil { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 4000)
            findViewHolderForAdapterPosition(position) != null }
        // If waitUntil timed out, the holder is null here and the !! fails the test.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Returns the same time of day, one calendar day earlier.
     */
    fun yesterday(): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
}

/**
 * Declared as an extension so it can use the object's background and context while living outside
 * it.
 */
fun MainTabsLaunch.dayCount(programId: Int): Int =
        background { com.cysavio.facefitness.local.db.FaceFitnessDatabase.get(context).getProgramDaysDao().dayCount(programId) }
