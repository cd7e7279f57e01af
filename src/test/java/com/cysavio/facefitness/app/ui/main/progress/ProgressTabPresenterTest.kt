/*
 * Tests ProgressTabPresenter directly, using the real ProgressRepository from the app's provider
 * and a mocked PurchasesRepository that answers purchased. Two calendar days with photos are saved
 * before the presenter is attached to a mocked view and checks the subscription. Asking for the
 * month's recent progress must then hand the view only the day within the last 30 days, and never
 * the demo screen.
 */
package com.cysavio.facefitness.app.ui.main.progress

import com.cysavio.facefitness.AppTestSupport
import android.net.Uri
import android.os.Looper
import com.cysavio.facefitness.app.ui.main.progress.model.ProgressPeriod
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.main.MainTabs
import org.junit.Rule
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.progress.ProgressRepository
import com.cysavio.facefitness.local.repo.progress.model.CalendarDayModel
import io.reactivex.Observable
import org.junit.Test
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.anyList
import org.mockito.Mockito.mock
import org.mockito.Mockito.never
import org.mockito.Mockito.timeout
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.mockito.Mockito.any
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** The subscriber branch of the progress tab: billing here answers unpaid, so the paid side is taken by a fake. */
@RunWith(RobolectricTestRunner::class)
class ProgressTabPresenterTest {

    @get:Rule
    val process = ProcessReset()

    private val photo = Uri.parse("file:///p/1.jpg")
    private val withPhoto = CalendarDayModel(date = LocalDate.now(), photoUri = photo)
    /**
     * Forty days back puts this day outside the month, so only withPhoto, dated today, should
     * reach the view.
     */
    private val older = CalendarDayModel(date = LocalDate.now().minusDays(40), photoUri = Uri.parse("file:///p/0.jpg"))

    private fun presenter(purchased: Boolean, view: ProgressHomeScreen): ProgressTabPresenter {
        val progress = MainTabs.provided<ProgressRepository>("progressRepositoryProvider")
        // Saved off the main thread before the presenter is built, so its queries find both days.
        AppTestSupport.background { listOf(older, withPhoto).forEach(progress::saveCalendarDay) }
        val purchases = mock(PurchasesRepository::class.java)
        // The mock emits a single value, so the presenter sees a subscriber from the first
        // emission.
        `when`(purchases.observablePurchased()).thenReturn(Observable.just(purchased))
        return ProgressTabPresenter(progress, purchases, FaceFitnessComponent.instance.navigationRepository).also {
            it.attachView(view)
            // Called after attachView; waitMain then lets the result reach the main thread before
            // the test asks for navigation.
            it.checkSubscription()
            waitMain()
        }
    }

    /**
     * Ten rounds of a 30 ms sleep, each followed by draining the main looper, give background work
     * about 300 ms to post back.
     */
    private fun waitMain() = repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun subscriberGoesToRecentProgressOfTheLast30Days() {
        val view = mock(ProgressHomeScreen::class.java)
        val presenter = presenter(true, view)

        presenter.requestNavigateToRecentProgress(ProgressPeriod.MONTH)
        waitMain()

        val days = org.mockito.ArgumentCaptor.forClass(List::class.java)
        // Mockito's capture() and eq() return null, which Kotlin rejects for non-null parameters.
        // The elvis values only satisfy the compiler, while the matchers stay registered.
        verify(view, timeout(2000)).navigateToRecentProgress(days.capture() as List<CalendarDayModel>? ?: listOf(), org.mockito.ArgumentMatchers.eq(ProgressPeriod.MONTH) ?: ProgressPeriod.MONTH)
        assertEquals(listOf(withPhoto.date to photo), (days.value as List<CalendarDayModel>).map { it.date to it.photoUri })
        verify(view, never()).navigateToTrackProgressDemoScreen()
    }
}
