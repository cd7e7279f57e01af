/*
 * Drives the main tabs screen under Robolectric through day one of the first program. It opens the
 * day from the program's day list, reads its four exercise rows, and checks how the start button's
 * label changes as exercises are completed. It also covers the exercise info sheet with its
 * auto-show checkbox, and the hand-over to the exercise screen and back. Each test starts the tab
 * host through MainTabsLaunch and waits with waitUntil for loads and navigation. It then checks
 * both the views and the navigation state held by nav, while database changes go through
 * background so the DAO runs off the main thread.
 */
package com.cysavio.facefitness.app.ui.main.day

import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.ex.ExerciseActivity
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.background
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.currentDestId
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.nav
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.programId
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.tapItem
import com.cysavio.facefitness.app.ui.main.MainTabsLaunch.waitUntil
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.repo.nav.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 5: a program day, its exercises, the proceed button and the exercise info sheet. */
@RunWith(RobolectricTestRunner::class)
class ProgramDayFragmentTest {

    /**
     * JUnit runs this rule around each test; the get: target puts the annotation on the property's
     * getter, where JUnit looks for rules.
     */
    @get:Rule
    val process = ProcessReset()

    /**
     * Looked up on each access rather than stored, so it comes from MainTabsLaunch.context as it
     * stands when a test runs.
     */
    private val db get() = FaceFitnessDatabase.get(MainTabsLaunch.context)

    /**
     * Opens the free program and taps its first day row; both waits are asserted, so a list that
     * never fills or a destination that never becomes the day screen fails the calling test here.
     */
    private fun openDayOne(activity: MainTabsActivity) {
        MainTabsLaunch.openProgram(activity, "PROGRAM_000001", premium = false)
        val days = activity.findViewById<RecyclerView>(R.id.recvDays)
        assertTrue(waitUntil { (days.adapter?.itemCount ?: 0) > 0 })
        days.tapItem(0)
        assertTrue(waitUntil { activity.currentDestId() == R.id.fragmDay })
    }

    /** Day one's start button; the tab host finishes and is gone when the exercise screen has started. */
    private fun startDayOneExercises(): ActivityController<ExerciseActivity> {
        val tabs = MainTabsLaunch.start()
        openDayOne(tabs)
        // Start is pressed only once all four exercise rows are loaded.
        assertTrue(waitUntil { tabs.findViewById<RecyclerView>(R.id.recvExercises).adapter?.itemCount == 4 })
        tabs.findViewById<View>(R.id.buStart).performClick()
        assertTrue(waitUntil { tabs.isFinishing })
        // nextStartedActivity takes the intent off the shadow's queue, so it is read once here and
        // reused to build the exercise screen.
        val started = shadowOf(tabs).nextStartedActivity
        // The finishing tab host is moved through pause, stop and destroy before the exercise
        // screen is built, so the two activities are not live together.
        MainTabsLaunch.controller.pause().stop().destroy()
        // setup() creates, starts and resumes the exercise screen from that intent, and idle then
        // drains what it queued, so callers get a settled screen.
        return Robolectric.buildActivity(ExerciseActivity::class.java, started).setup().also { MainTabsLaunch.idle() }
    }

    /**
     * Reads the label as a String so it compares directly with getString results.
     */
    private fun buttonText(activity: MainTabsActivity) = activity.findViewById<Button>(R.id.buStart).text.toString()

    @Test
    fun dayListsItsExercisesShowsInfoAndStarts() {
        val activity = MainTabsLaunch.start()
        openDayOne(activity)
        val exercises = activity.findViewById<RecyclerView>(R.id.recvExercises)
        assertTrue(waitUntil { exercises.adapter?.itemCount == 4 })
        // With nothing completed yet, the button reads start.
        assertEquals(activity.getString(R.string.button_start), buttonText(activity))

        exercises.tapItem(0) // binds the rows
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the !!
        // depends on the tap above.
        exercises.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgvInfo).performClick()
        // Rows are numbered from 1 in the navigation state: tapping info on row 0 sets
        // infoExerciseNumber to 1, as a Short.
        assertTrue(waitUntil { (nav.currentState as Destination.DayDetail).infoExerciseNumber == 1.toShort() })
        val sheet = activity.findViewById<View>(R.id.fragmExerciseInfo)
        // The description fills in asynchronously; non-empty text means the exercise's data has
        // reached the sheet.
        assertTrue(waitUntil { sheet.findViewById<TextView>(R.id.txtvDescription).text.isNotEmpty() })
        // the face, the exercise's base layer and its zone (eyes)
        assertEquals(3, (sheet.findViewById<ImageView>(R.id.imgvFace).drawable as LayerDrawable).numberOfLayers)

        activity.findViewById<View>(R.id.buStart).performClick()
        // Start moves the navigation state to the exercises screen; the tab host then starts
        // ExerciseActivity and finishes itself.
        assertTrue(waitUntil { nav.currentState is Destination.ExercisesScreen })
        assertEquals(ExerciseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun proceedButtonFollowsProgressAndRestartClearsTheDay() {
        val activity = MainTabsLaunch.start()
        val program = programId("PROGRAM_000001")
        // Reads day one's entries once; first() and forEach below use this order.
        val entries = background { db.getExercisesDao().dayExerciseEntries(program, 1).blockingGet() }
        // One of the four exercises is done before the day opens, so the button should read
        // continue.
        background { db.getExercisesDao().completeExercise(program, 1, entries.first().exerciseID) }
        openDayOne(activity)
        assertTrue(waitUntil { buttonText(activity) == activity.getString(R.string.button_continue) })

        // Completes every entry, the first one a second time, while the day is showing; the open
        // day has to pick this up and turn its label to restart.
        background { entries.forEach { db.getExercisesDao().completeExercise(program, 1, it.exerciseID) } }
        assertTrue(waitUntil { buttonText(activity) == activity.getString(R.string.button_restart) })

        // Restart clears the day's progress and stays on the day: the label goes back to start and
        // the state is still DayDetail.
        activity.findViewById<View>(R.id.buStart).performClick()
        assertTrue(waitUntil { buttonText(activity) == activity.getString(R.string.button_start) })
        // The safe cast turns any other state into null, so the failure is an assertion rather
        // than a ClassCastException.
        assertNotNull(nav.currentState as? Destination.DayDetail)
    }

    @Test
    fun infoTapWhileTheListRefreshesLeavesTheNextTapWorking() {
        val activity = MainTabsLaunch.start()
        openDayOne(activity)
        val exercises = activity.findViewById<RecyclerView>(R.id.recvExercises)
        assertTrue(waitUntil { exercises.adapter?.itemCount == 4 })
        exercises.tapItem(0) // binds the rows
        val info = { exercises.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgvInfo) }
        // Keeps the info view of row 0 as laid out before the refresh, whereas info() looks the
        // row up afresh on each call.
        val staleInfo = info()
        // a completed exercise refreshes the day; the tap comes before the next frame lays the rows out again
        ShadowChoreographer.setPaused(true)
        try {
            val program = programId("PROGRAM_000001")
            val dao = db.getExercisesDao()
            background { dao.completeExercise(program, 1, dao.dayExerciseEntries(program, 1).blockingGet().first().exerciseID) }
            // The continue label shows the refresh has reached the fragment even though the rows
            // have not been laid out again.
            assertTrue(waitUntil { buttonText(activity) == activity.getString(R.string.button_continue) })
            // A tap on the row view from before the refresh must not open the sheet, so
            // infoExerciseNumber stays null.
            staleInfo.performClick()
            MainTabsLaunch.idle()
            assertNull((nav.currentState as Destination.DayDetail).infoExerciseNumber)
        } finally {
            // Runs even when an assertion above fails, so the relayout below and later tests get
            // frames again.
            ShadowChoreographer.setPaused(false)
        }

        exercises.tapItem(0) // lays the rows out again
        // A fresh lookup after the relayout finds the current row view, and its tap opens exercise
        // 1 as usual.
        info().performClick()
        assertTrue(waitUntil { (nav.currentState as Destination.DayDetail).infoExerciseNumber == 1.toShort() })
    }

    @Test
    fun leavingTheExercisesReturnsToTheDay() {
        // Starts on the exercise screen for day one, with the tab host already destroyed.
        val exercises = startDayOneExercises().get()

        // Back on the exercise screen starts a new tab host rather than returning to a live one.
        exercises.onBackPressed()
        assertTrue(waitUntil { shadowOf(exercises).peekNextStartedActivity() != null })
        // Builds the tab host from the intent the exercise screen started, as the system would.
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java, shadowOf(exercises).nextStartedActivity).setup().get()
        // After the wait, idle drains the remaining work so the assertion below sees the settled
        // destination.
        waitUntil { tabs.currentDestId() == R.id.fragmDay }
        MainTabsLaunch.idle()
        assertEquals(R.id.fragmDay, tabs.currentDestId())
        assertTrue(nav.currentState is Destination.DayDetail)
    }

    @Test
    fun dayOpensAgainAfterTheExerciseScreenTurnedOffItsInfoSheet() {
        val exercises = startDayOneExercises()
        // Turns off auto-show from the exercise screen's own detail fragment; idle lets the change
        // be stored before that screen is destroyed.
        exercises.get().supportFragmentManager.findFragmentById(R.id.fragmDetail)!!.requireView()
                .findViewById<CheckBox>(R.id.chbAutoShow).performClick()
        MainTabsLaunch.idle()
        exercises.pause().stop().destroy()

        // A new tab host reads the setting back, and the day's sheet shows the checkbox unchecked,
        // so both screens use one setting.
        val tabs = MainTabsLaunch.start()
        openDayOne(tabs)
        val sheet = tabs.findViewById<View>(R.id.fragmExerciseInfo)
        assertTrue(waitUntil { !sheet.findViewById<CheckBox>(R.id.chbAutoShow).isChecked })
    }

    @Test
    fun dayOpenedAgainShowsItsInfoSheetAndKeepsTheSheetTurnedOff() {
        val activity = MainTabsLaunch.start()
        openDayOne(activity)
        // Unchecks auto-show on the day's sheet before leaving the day.
        showInfoOfFirstExercise(activity).findViewById<CheckBox>(R.id.chbAutoShow).performClick()
        // the day's Back goes forward to the program and leaves this day in the back stack
        activity.onBackPressed()
        assertTrue(waitUntil { activity.currentDestId() == R.id.fragmProgramDetail })
        activity.findViewById<RecyclerView>(R.id.recvDays).tapItem(0)
        assertTrue(waitUntil { activity.currentDestId() == R.id.fragmDay })

        // After the day is opened again from the program, its info sheet still opens on request
        // and auto-show stays off.
        assertFalse(showInfoOfFirstExercise(activity).findViewById<CheckBox>(R.id.chbAutoShow).isChecked)
    }

    /**
     * Waits for all four rows, binds them, taps row 0's info and waits for the sheet's
     * description. It returns the sheet view so callers can reach its checkbox.
     */
    private fun showInfoOfFirstExercise(activity: MainTabsActivity): View {
        val exercises = activity.findViewById<RecyclerView>(R.id.recvExercises)
        assertTrue(waitUntil { exercises.adapter?.itemCount == 4 })
        exercises.tapItem(0) // binds the rows
        exercises.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgvInfo).performClick()
        val sheet = activity.findViewById<View>(R.id.fragmExerciseInfo)
        assertTrue(waitUntil { sheet.findViewById<TextView>(R.id.txtvDescription).text.isNotEmpty() })
        return sheet
    }
}
