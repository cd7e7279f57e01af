/*
 * Drives the progress tab. It reads calendar days from the progress repository on an IO thread,
 * fills the gaps so the dates run without a break up to today, maps them to holder models, and
 * gives them to the view on the main thread along with today's position. Saving or deleting a day
 * goes through the repository and then reloads the calendar. Navigation to recent progress depends
 * on _isSubscribed, which changes only after checkSubscription's stream emits, so that call must
 * come first. _todayDate is fixed when the presenter is built.
 */
package com.cysavio.facefitness.app.ui.main.progress

import android.net.Uri
import com.cysavio.facefitness.app.ui.main.progress.mapper.ProgressTabMapper
import com.cysavio.facefitness.app.ui.main.progress.model.ProgressPeriod
import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.model.CalendarHolderModel
import com.cysavio.facefitness.app.ui.main.progress.util.addDummiesCalendarModels
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.progress.ProgressRepository
import com.cysavio.facefitness.local.repo.progress.model.CalendarDayModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import moxy.InjectViewState
import moxy.MvpPresenter
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

@InjectViewState
class ProgressTabPresenter(
        private val progressRepo: ProgressRepository,
        private val purchaseRepo: PurchasesRepository,
        private val navRepo: NavigationRepository
) : MvpPresenter<ProgressHomeScreen>() {

    /**
     * Set once at construction and never updated, so every later comparison and save uses the day
     * the presenter was created.
     */
    private var _todayDate: LocalDate = LocalDate.now()
    /**
     * Stays false until the purchase stream first emits, so recent-progress requests made before
     * that go to the demo screen.
     */
    private var _isSubscribed: Boolean = false

    /* Public methods */

    fun checkSubscription() {
        purchaseRepo.observablePurchased()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Each emission overwrites the flag, so it follows the latest purchase state.
                    _isSubscribed = it
                }
                .subscribe()
    }

    fun loadCalendar() {
        getAllCalendarDays()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { rawList: List<CalendarDayModel> ->

                    val orderedList = prepareRawList(rawList)
                    val calendarList = convertToDayHolderModelList(orderedList)

                    // Dummies are added after mapping, so today's index is looked up in the same
                    // list the view receives.
                    val calendarListFinal = calendarList.addDummiesCalendarModels()
                    // Gives -1 when no model in the final list carries today's date.
                    val inStartScrollPosition = findTodayPositionInDaysList(calendarListFinal)

                    viewState.onLoadCalendarRequested(calendarListFinal, inStartScrollPosition)
                }
                .subscribe()
    }

    fun saveOrUpdateCurrentDay(photoUri: Uri) {
        // doOnSuccess deletes an existing entry for today only when one is found, and doFinally
        // saves in either case, so at most one fresh entry for today results.
        progressRepo.getDayByDate(_todayDate)
                .subscribeOn(Schedulers.io())
                .doOnSuccess {
                    // Replace the existing entry for today
                    progressRepo.deleteCalendarDayByDate(_todayDate)
                }
                .doFinally {
                    progressRepo.saveCalendarDay(CalendarDayModel(date = _todayDate, photoUri = photoUri))
                    loadCalendar()
                }
                .subscribe()
    }

    fun deleteDay(day: CalendarDayModel) {
        // The photo file is removed on the caller's thread before the row deletion is subscribed.
        deletePhotoByUrl(day.photoUri)
        deleteDayByDate(day.date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    loadCalendar()
                }
                .subscribe()
    }

    fun requestNavigateToRecentProgress(period: ProgressPeriod) {
        // Non-subscribers never trigger a query and go straight to the demo screen.
        if (_isSubscribed) {
            when (period) {
                ProgressPeriod.ALL_TIME -> getAllCalendarDays()
                ProgressPeriod.MONTH -> getCalendarDaysForLastMonth()
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { list ->
                        list
                                ?.filter { it.photoUri != null }
                                ?.let {
                                    // Only days with a photo are passed on, and the list is sent
                                    // even when the filter leaves it empty.
                                    viewState.navigateToRecentProgress(it, period)
                                }
                    }
                    .subscribe()
        } else {
            viewState.navigateToTrackProgressDemoScreen()
        }
    }

    fun navigateToSubscription() {
        navRepo.navigateSubscriptionsFromProgress()
    }

    /* Private methods */

    private fun deleteDayByDate(date: LocalDate): Completable =
        Completable.fromAction { progressRepo.deleteCalendarDayByDate(date) }

    private fun findTodayPositionInDaysList(list: List<CalendarHolderModel>): Int {
        // Scans from the end, so if dates repeat, the last match wins.
        for (i in (list.size - 1) downTo 0) {
            if (list[i].date == _todayDate) {
                return i
            }
        }

        return -1
    }

    private fun deletePhotoByUrl(url: Uri?) {
        // Treats the URI's path as a local file; a null URI or path does nothing.
        url?.path?.let { File(it).delete() }
    }

    private fun getAllCalendarDays(): Single<List<CalendarDayModel>> {
        return progressRepo.getAllCalendarDays()
    }

    private fun getCalendarDaysForLastMonth(): Single<List<CalendarDayModel>> {
        // The range starts 30 days before today; whether each end is included depends on the
        // repository query.
        val monthPeriod = 30L
        val startOfPeriod = _todayDate.minusDays(monthPeriod)
        return progressRepo.getCalendarDaysForPeriod(startOfPeriod, _todayDate)
    }

    private fun convertToDayHolderModelList(rawList: List<CalendarDayModel>): List<CalendarHolderModel> =
        rawList.map { ProgressTabMapper.mapCalendarDayModelToCalendarDay(it) }

    private fun prepareRawList(rawList: List<CalendarDayModel>): List<CalendarDayModel> {
        val newList = rawList.toMutableList()

        // Add today if not exists
        val rawListDates = rawList.map { it.date }
        // This guarantees the list is never empty, so first() below cannot throw.
        if (!rawListDates.contains(_todayDate)) {
            newList.add(CalendarDayModel(0, _todayDate, null))
        }

        // Add missing days between first and now
        val datesAll = newList.map { it.date }

        // Used as the start of the range without sorting, so it relies on the order the repository
        // returns.
        val lastDay = datesAll.first()
        // If that date is after today, the count is negative, the range below is empty, and no
        // gaps are filled.
        val daysBetween = lastDay.until(_todayDate, ChronoUnit.DAYS)

        var day = lastDay
        val dates: MutableList<LocalDate> = mutableListOf()

        (0..daysBetween).forEach { i ->
            dates.add(day)
            // Example: if the first day is three days before today, daysBetween is 3 and 0..3 adds
            // four dates, from the first day through today.
            day = day.plusDays(1)
        }

        dates.forEach { date ->
            if (!datesAll.contains(date))
                newList.add(CalendarDayModel(0, date, null))
        }

        // The order comes from CalendarDayModel's own compareTo.
        return newList.sorted()
    }
}
