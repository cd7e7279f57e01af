/*
 * Drives ExerciseActivity through a program day the way the app does. startDay syncs the
 * catalogue, marks the plan reminder as already suggested, and moves the navigation repository
 * through openProgram, openDay and startExercises before it builds the activity. Tests tap the
 * screen through click, which idles the main looper before and after each tap so posted work
 * settles. Database checks run through background, off the main thread, against the Room database
 * the screen writes. programId is set inside startDay, so every helper that reads it must run
 * after startDay.
 */
package com.cysavio.facefitness.app.ui.ex

import android.Manifest
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import ads.BannerAdStandIn
import com.cysavio.facefitness.AppTestSupport.FREE_PROGRAM
import com.cysavio.facefitness.AppTestSupport.background
import com.cysavio.facefitness.AppTestSupport.idle
import com.cysavio.facefitness.AppTestSupport.syncCatalogue
import com.cysavio.facefitness.AppTestSupport.useAdsOn
import com.cysavio.facefitness.AppTestSupport.waitFor
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.congrat.CongratulateActivity
import com.cysavio.facefitness.app.ui.main.MainTabs
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.db.FaceFitnessDatabase
import com.cysavio.facefitness.local.repo.nav.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A program day's exercises in ExerciseActivity, reached as the app reaches it: day detail → startExercises(). */
@RunWith(RobolectricTestRunner::class)
class ExerciseFlowTest {

    @get:Rule
    val process = ProcessReset()

    private val app = RuntimeEnvironment.getApplication()
    private val db get() = FaceFitnessDatabase.get(app)
    private val nav get() = FaceFitnessComponent.instance.navigationRepository
    /**
     * This stays 0 until startDay stores the synced program's local id. The optional before block
     * in startDay already sees the real value, because it runs after the sync.
     */
    private var programId = 0

    @Test
    fun wholeDayRecordsCompletionsAndCongratulates() {
        val activity = startDay().get()
        val entries = runWholeDay(activity)

        assertEquals(CongratulateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // a new user has rating prompts left
        assertTrue((nav.currentState as Destination.DayCompleted).askRatingThen)
        // Every entry of day 1 must be stored as completed, so the count of completed ids must
        // equal the count runWholeDay returned. The day must also have a completion date, and at
        // least one completion row must exist.
        assertEquals(entries, background { db.getExercisesDao().idsOfCompleted(programId, 1) }.size)
        assertNotNull(background { db.getProgramDaysDao().completeDate(programId, 1) })
        assertTrue(background { db.getExerciseCompletionDao().findAll().blockingGet() }.isNotEmpty())
    }

    @Test
    fun leavingAndComingStraightBackStillFinishesTheDay() {
        val controller = startDay()
        // back before the save that the stop started is done
        controller.pause().stop().start().resume()
        runWholeDay(controller.get())

        assertEquals(CongratulateActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun previousAndSkipMoveThroughTheDay() {
        val activity = startDay().get()
        val number = { activity.findViewById<TextView>(R.id.txtvNumber).text.toString() }
        // Start shows the first exercise. There is no earlier one, so the previous arrow is
        // invisible; unlike gone, it still keeps its space in the layout.
        activity.click(R.id.buStart)
        val first = number()
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.imgvPrevious).visibility)

        // Skip leaves the current exercise and start opens the next one, so the number changes and
        // the previous arrow appears.
        activity.click(R.id.txtvSkip)
        activity.click(R.id.buStart)
        assertTrue(number() != first)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imgvPrevious).visibility)
        // the skipped exercise counts as done
        assertEquals(1, background { db.getExercisesDao().idsOfCompleted(programId, 1) }.size)

        // Previous goes back to the first exercise, even though it has already been counted as
        // completed.
        activity.click(R.id.imgvPrevious)
        assertEquals(first, number())
    }

    @Test
    fun detailSheetShowsTheExerciseUntilAutoShowIsTurnedOff() {
        val activity = startDay().get()
        // requireView throws if the fragment has no view yet. This relies on startDay having run
        // setup and idled.
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.fragmDetail)!!.requireView()
        val title = { sheet.findViewById<TextView>(R.id.txtv_title).text.toString() }
        val first = title()
        // Before any tap, the sheet already holds the first exercise's title.
        assertTrue(first.isNotEmpty())

        // A single click toggles the auto-show box. From here on, the sheet keeps the first title
        // when the next exercise starts.
        sheet.findViewById<CheckBox>(R.id.chbAutoShow).performClick()
        activity.click(R.id.buStart)
        activity.click(R.id.txtvSkip)
        // the next exercise starts without the sheet; the info button brings it
        assertEquals(first, title())
        activity.click(R.id.imgvInfo)
        assertNotEquals(first, title())
    }

    @Test
    fun videoIsDraggedAndPlacedThereAgain() {
        val controller = startDay()
        val video = { controller.get().supportFragmentManager.findFragmentById(R.id.fragmVideo)!!.requireView() }
        // The video view may become visible only after its content is ready, so the test waits
        // before reading its position.
        waitFor { video().visibility == View.VISIBLE }
        val start = video().x
        // The default x is 60% of the screen width, truncated to whole pixels. For a 1080 px width
        // that is 648.
        assertEquals((app.resources.displayMetrics.widthPixels * 0.6f).toInt().toFloat(), start)

        // These events drag the view from x 100 to x 60 at a fixed y. Because event coordinates
        // are relative to the view, the view is expected to move by 60 - 100 = -40.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f).forEach { (action, x) ->
            video().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100f, 0))
        }
        assertEquals(start - 40, video().x)
        // Both coordinates are kept, to compare with where a new screen places the video.
        val dragged = video().x to video().y
        // the position is tracked every half second and saved when the screen stops
        repeat(3) { idle() }
        controller.pause().stop()
        idle()

        // A brand-new activity must place the video at the saved point instead of the 60% default.
        val again = Robolectric.buildActivity(ExerciseActivity::class.java, Intent(app, ExerciseActivity::class.java)).setup().get()
        val placed = { again.supportFragmentManager.findFragmentById(R.id.fragmVideo)!!.requireView() }
        waitFor { placed().visibility == View.VISIBLE }
        assertEquals(dragged, placed().x to placed().y)
    }

    @Test
    fun dayDoneEarlierStartsAgainAtItsFirstExercise() {
        // The before block marks every entry of day 1 completed through the DAO before the
        // activity exists, so the day starts out already done.
        val activity = startDay {
            val dao = db.getExercisesDao()
            background { dao.dayExerciseEntries(programId, 1).blockingGet().forEach { dao.completeExercise(programId, 1, it.exerciseID) } }
        }.get()
        val number = { activity.findViewById<TextView>(R.id.txtvNumber).text.toString() }

        activity.click(R.id.buStart)
        // A day that is already fully done still begins at its first exercise.
        assertEquals("EXERCISE 1", number())
        // skipping completes the shown exercise and moves on
        activity.click(R.id.txtvSkip)
        activity.click(R.id.buStart)
        assertEquals("EXERCISE 2", number())
    }

    @Test
    fun voiceIsOnForANewUserUntilTheSoundIconTurnsItOff() {
        val activity = startDay().get()
        // The repository is read through the graph's provider field by reflection. This lets the
        // test check the stored setting and not only the icon.
        val settings = MainTabs.provided<SettingsRepository>("settingsRepositoryProvider")
        // the stored exercise settings are read as the screen starts
        idle()
        val sound = activity.findViewById<ImageView>(R.id.sound_progress)
        // createdFromResId tells which drawable resource the icon was last set from.
        assertEquals(R.drawable.ic_sound_on, shadowOf(sound.drawable).createdFromResId)
        assertTrue(settings.exerciseVoice)

        // A single tap must flip both the icon and the stored exerciseVoice flag.
        sound.performClick()
        assertEquals(R.drawable.ic_sound_off, shadowOf(sound.drawable).createdFromResId)
        assertFalse(settings.exerciseVoice)
    }

    @Test
    fun givingUpWithAdsOffReturnsToTheDay() {
        val activity = startDay().get()
        giveUpAndExpectTheDay(activity)
    }

    @Test
    fun givingUpWithAdsOnShowsTheAdsThenReturnsToTheDay() {
        // Ads are switched on before the day starts, so the screen is built with them.
        useAdsOn(app)
        val activity = startDay().get()
        // the give-up ad preloads a moment after the exercises start
        repeat(4) { idle() }

        // single fails unless exactly one child of the root is the banner, so the banner must be
        // added once and only once.
        val banner = activity.findViewById<ViewGroup>(R.id.vlltRoot).children.single { it is BannerAdStandIn }
        assertEquals(View.VISIBLE, banner.visibility)
        giveUpAndExpectTheDay(activity)
    }

    private fun giveUpAndExpectTheDay(activity: ExerciseActivity) {
        // test() records every destination emitted from now on, so a destination passed through
        // quickly is still caught.
        val passed = nav.observableState.test()
        // Leaving the exercises with back counts as giving up the day.
        activity.onBackPressed()

        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // the give-up ad came between the exercises and the day
        assertTrue(passed.values().any { it is Destination.GiveUpAdvertisement })
        // The repository must end at the day detail of this program's day 1. The state's toString
        // becomes the failure message.
        val day = nav.currentState
        assertTrue(day.toString(), day is Destination.DayDetail && day.programId == programId && day.dayNumber == 1.toShort())
        assertEquals(MainTabsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    private fun startDay(before: () -> Unit = {}): ActivityController<ExerciseActivity> {
        // the user let the camera mirror run
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // This returns the local id that the DAO calls and openProgram below use.
        programId = syncCatalogue(app)
        before()
        // openDay takes the program's day count as its second argument.
        val days = background { db.getProgramDaysDao().dayCount(programId) }
        // the day's plan reminder was offered already, so a completed day goes to the congratulations
        FaceFitnessComponent.instance.notificationsRepository.notifyPlanScheduleSuggested()
        // The program is opened by its remote id FREE_PROGRAM as not premium.
        nav.openProgram(programId, FREE_PROGRAM, false)
        nav.openDay(1, days.toShort())
        // These three calls run in the app's own order, so the repository holds the state the
        // activity would find after a real tap.
        nav.startExercises()
        // as MainTabsActivity.showExercisesScreen
        return Robolectric.buildActivity(ExerciseActivity::class.java, Intent(app, ExerciseActivity::class.java)).setup()
                .also { idle() }
    }

    /** Starts and finishes each exercise until the next screen starts; returns the day's exercise count. */
    private fun runWholeDay(activity: ExerciseActivity): Int {
        // The day's entry count bounds the loop below and is also what the test compares against.
        val entries = background { db.getExercisesDao().countEntries(programId, 1) }.toInt()
        var steps = 0
        // Each round is one start tap and one finish tap. The cap of three rounds per entry stops
        // a screen that never advances: with 5 entries, at most 15 rounds run.
        while (shadowOf(activity).peekNextStartedActivity() == null && steps++ < 3 * entries) {
            activity.click(R.id.buStart)
            // a timed exercise offers skip, a counted one is done with the done button
            activity.click(if (activity.findViewById<View>(R.id.txtvSkip).visibility == View.VISIBLE) R.id.txtvSkip else R.id.imgvDone)
        }
        // The next screen may start only after work posted by the last finish, so the test waits
        // past the loop.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return entries
    }

    /**
     * Idling before the tap lets pending updates bind the view. Idling after it runs whatever the
     * click posted.
     */
    private fun ExerciseActivity.click(id: Int) {
        idle()
        findViewById<View>(id).performClick()
        idle()
    }
}
