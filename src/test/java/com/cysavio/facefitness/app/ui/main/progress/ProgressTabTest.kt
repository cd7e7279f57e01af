/*
 * Drives the progress tab of the main tabs screen under Robolectric. It covers the camera reached
 * from today's photo zone, the preview that retakes or deletes today's photo, the demo and paywall
 * for a non-subscriber, and the recent-progress and comparison screens for a subscriber.
 * openProgress grants the camera permission, enters the tabs, selects the progress tab and checks
 * its home destination. The tap helper clicks and then idles, so each destination check sees
 * finished navigation. Photos are real JPEG files whose calendar days are saved through the
 * provided ProgressRepository off the main thread.
 */
package com.cysavio.facefitness.app.ui.main.progress

import com.cysavio.facefitness.AppTestSupport
import android.Manifest
import android.graphics.Bitmap
import android.widget.ImageView
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.View
import androidx.navigation.findNavController
import androidx.test.platform.app.InstrumentationRegistry
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.MainTabs
import com.cysavio.facefitness.app.ui.main.MainTabs.currentDest
import com.cysavio.facefitness.app.ui.main.MainTabs.currentFragment
import com.cysavio.facefitness.app.ui.main.MainTabs.idle
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.app.ui.main.progress.model.ProgressPeriod
import com.cysavio.facefitness.common.view.nonflicker_bottomnav.NonFlickeringBottomNavigationView
import com.cysavio.facefitness.local.repo.progress.ProgressRepository
import com.cysavio.facefitness.local.repo.progress.model.CalendarDayModel
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class ProgressTabTest {

    @get:Rule
    val process = ProcessReset()

    /**
     * Looked up on each use, so it comes from the app's provider as it stands during the test.
     */
    private val progressRepo get() = MainTabs.provided<ProgressRepository>("progressRepositoryProvider")

    private fun openProgress(): MainTabsActivity {
        // Granted before entering, so the app already holds the camera permission when the camera
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        MainTabs.syncAndEnter()
        val activity = MainTabs.start()
        // Setting selectedItemId switches tabs as a selection would, and idle(40) then lets the
        // navigation settle.
        activity.findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav).selectedItemId = R.id.miProgress
        idle(40)
        assertEquals(R.id.fragmentProgressHomeScreen, activity.currentDest())
        return activity
    }

    private fun MainTabsActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun savePhotoForToday(): Uri {
        // Creates the progress folder under the app's files directory if it is missing.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "progress/today.jpg").apply { parentFile!!.mkdirs() }
        // A blank 480 by 640 bitmap written as JPEG at quality 90 gives a real file, so the image
        // view can load it and its deletion can be checked.
        file.outputStream().use { Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val uri = Uri.fromFile(file)
        // Saved as today's calendar day; the returned uri lets tests find the file later.
        AppTestSupport.background { progressRepo.saveCalendarDay(CalendarDayModel(date = LocalDate.now(), photoUri = uri)) }
        return uri
    }

    @Test
    fun todayWithoutPhotoOpensTheCameraWhoseCaptureFailsWithoutADevice() {
        val activity = openProgress()

        activity.tap(R.id.photo_active_zone)
        assertEquals(R.id.cameraFragment, activity.currentDest())

        // Without a camera device the capture fails, so a dialog shows while the camera
        // destination remains.
        activity.tap(R.id.camera_capture_button)
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.id.cameraFragment, activity.currentDest())
    }

    @Test
    fun backFromTheCameraShowsTheTabAgain() {
        val activity = openProgress()

        activity.tap(R.id.photo_active_zone)
        activity.tap(R.id.back_button)
        assertEquals(R.id.fragmentProgressHomeScreen, activity.currentDest())
    }

    @Test
    fun todaysPhotoShowsAndOpensThePreviewWhichRetakesOrDeletesIt() {
        val photo = savePhotoForToday()
        val activity = openProgress()
        // Loading the photo into the view can take longer, so this wait gets the larger bound of
        // 200.
        idle(200) { activity.findViewById<ImageView>(R.id.iv_photo).drawable != null }
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_photo).drawable)

        activity.tap(R.id.photo_active_zone)
        assertEquals(R.id.photoPreviewFragment, activity.currentDest())
        activity.tap(R.id.edit_button)
        activity.tap(R.id.make_new_photo_button)
        assertEquals(R.id.cameraFragment, activity.currentDest())

        // Returns from the camera to the preview directly through the nav controller, then idles.
        activity.findNavController(R.id.navHost).popBackStack(); idle()
        assertEquals(R.id.photoPreviewFragment, activity.currentDest())
        activity.tap(R.id.edit_button)
        activity.tap(R.id.delete_photo_button)
        // Confirming the delete returns to the progress home, removes the calendar day and deletes
        // the file itself.
        activity.tap(R.id.button_confirm_delete)

        assertEquals(R.id.fragmentProgressHomeScreen, activity.currentDest())
        // The deletion finishes in the background, so the repository is polled until it holds no
        // days.
        idle { AppTestSupport.background { progressRepo.getAllCalendarDays().blockingGet() }.isEmpty() }
        assertEquals(listOf<CalendarDayModel>(), AppTestSupport.background { progressRepo.getAllCalendarDays().blockingGet() })
        assertFalse(File(photo.path!!).exists())
    }

    @Test
    fun nonSubscriberGetsTheDemoThenThePaywall() {
        val activity = openProgress()

        // Billing answers unpaid here, so the last-30-days button leads to the demo, and its
        // premium button starts SubscriptionsActivity.
        activity.tap(R.id.button_last_30_days)
        assertEquals(R.id.trackProgressDemoFragment, activity.currentDest())

        activity.tap(R.id.btn_get_premium_demo)
        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun subscriberGetsRecentProgressAndTheComparison() {
        val first = savePhotoForToday()
        val activity = openProgress()
        val home = activity.currentFragment() as ProgressHomeScreenFragment
        // Two days, three days apart, share one photo file.
        val days = listOf(CalendarDayModel(date = LocalDate.now().minusDays(3), photoUri = first),
                CalendarDayModel(date = LocalDate.now(), photoUri = first))

        // what the presenter hands the view for a subscriber (see ProgressTabPresenterTest)
        home.navigateToRecentProgress(days, ProgressPeriod.MONTH); idle()
        assertEquals(R.id.recentProgressFragment, activity.currentDest())

        activity.tap(R.id.button_compare_progress)
        assertEquals(R.id.trackProgressFragment, activity.currentDest())

        // leaving the app saves the screen's state, the comparison's arguments among it, and the
        // system writes it to a parcel
        val state = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state)
        // writeBundle throws if a saved value cannot be written to a parcel, so reaching recycle
        // shows that the saved state, the comparison's arguments included, can be parcelled.
        Parcel.obtain().apply { writeBundle(state); recycle() }
    }
}
