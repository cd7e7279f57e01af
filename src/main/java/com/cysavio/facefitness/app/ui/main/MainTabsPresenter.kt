/*
 * Presenter for the tabbed main screen: it turns tab taps and notification clicks into
 * NavigationRepository calls, then reacts to the repository's destination stream by sending
 * MainTabsScreen view-state commands. On first attach it creates a low-importance notification
 * channel, and on each attach it sets up the tabs and subscribes to destinations again. The
 * subscription lives in a shared CompositeDisposable. That disposable is cleared when the last
 * view detaches, and also whenever a destination leaves the tab host, so a later attach must
 * subscribe again. lastDest keeps the previous destination, so nested screens are not pushed
 * twice.
 */
package com.cysavio.facefitness.app.ui.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import androidx.annotation.StringRes
import com.cysavio.facefitness.app.ui.main.common.subscribeDestination
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.analyt.AnalyzedEvent
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.nav.PlanNotificationsUIStatus
import com.cysavio.facefitness.notify.R
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class MainTabsPresenter(
    private val navRepo: NavigationRepository,
    private val analyt: Analytician,
    private val schedulers: SchedulersHolder,
    private val context: Context
) : MvpPresenter<MainTabsScreen>() {

    private val disposable = CompositeDisposable()
    /**
     * The getter fetches the service on every access, and the !! throws if the service is
     * unavailable.
     */
    private val notifyMan get() = context.getSystemService(NotificationManager::class.java)!!

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        firstCreateChannel(
            R.string.notify_channel_all_id,
            R.string.notify_channel_all_name
        )
    }

    override fun attachView(view: MainTabsScreen) {
        super.attachView(view)
        lastNavigateTime = System.currentTimeMillis()
        view.setupTabs()
        subscribeDestination()
    }

    override fun detachView(view: MainTabsScreen) {
        // attachedViews still includes the departing view here, so a size of 1 means it is the
        // last one. Clearing then stops destination handling while no view is attached.
        if (this.attachedViews.size == 1) {
            disposable.clear()
        }
        super.detachView(view)
    }

    /**
     * optionallyNavigate always returns true, so every tab selection is accepted.
     */
    fun handleNavigationRequestToDashboard(): Boolean = optionallyNavigate {
        navRepo.navigateToDashboard()
    }

    fun handleNavigationRequestToProgramsList(): Boolean = optionallyNavigate {
        navRepo.navigateToProgramsList()
    }

    fun handleNavigationRequestToProgress(): Boolean = optionallyNavigate {
        navRepo.navigateToProgress()
    }

    fun handleNavigationRequestToSettings(): Boolean = optionallyNavigate {
        navRepo.navigateToSettings()
    }

    fun handleNavigationRequestToArticles(): Boolean = optionallyNavigate {
        navRepo.navigateToArticles()
    }

    fun handleBackNavigationRequest() {
        navRepo.navigateBack()
    }

    fun handleProgramsRequest() {
        navRepo.navigateToProgramsList()
    }

    fun handleActiveProgramsRequest() {
        navRepo.showActivePrograms()
    }

    /**
     * Plan clicks open the active programs, and Absence and Gift clicks open the programs list.
     * Any other subtype is only logged.
     */
    fun handleNotificationClick(clickEvent: AnalyzedEvent.NotificationClicked) {
        if (clickEvent is AnalyzedEvent.NotificationClicked.Plan) {
            handleActiveProgramsRequest()
        } else if (clickEvent is AnalyzedEvent.NotificationClicked.Absence) {
            handleProgramsRequest()
        } else if (clickEvent is AnalyzedEvent.NotificationClicked.Gift) {
            handleProgramsRequest()
        }

        logEvent(clickEvent)
    }

    /**
     * Adding the zone and DST offsets makes the division count local days since the epoch. For
     * example, at UTC+3, 22:00 UTC on day N is 01:00 local time, giving N+1.
     */
    public fun getCurrentDateOfDay(): Int {
        val calendar = Calendar.getInstance().also {
            val offset = it.get(Calendar.ZONE_OFFSET) + it.get(Calendar.DST_OFFSET)
            it.timeInMillis += offset
        }
        return (calendar.timeInMillis / DateUtils.DAY_IN_MILLIS).toInt()
    }

    private fun subscribeDestination() {
        // Each emission becomes one view command. While the branches run, lastDest still holds the
        // previous destination.
        disposable.add(subscribeDestination(navRepo, schedulers) { dest ->
            if (dest is Destination.Dashboard) {
                viewState.navigateToDashboard()
            } else if (dest is Destination.ProgramsList) {
                ensureProgramsTabIsSelected()
                viewState.navigateToProgramList()
            } else if (dest is Destination.Settings) {
                viewState.navigateToSettings()
            } else if (dest is Destination.Articles) {
                viewState.navigateToArticles()
            } else if (dest is Destination.Progress) {
                viewState.navigateToProgressTab()
            } else if (dest is Destination.ArticleView) {
                // only shown when pushed on top of the subscriptions screen
                if (lastDest is Destination.Subscriptions)
                    viewState.navigateToArticleView()
            } else if (dest is Destination.ProgramDetail) {
                ensureProgramsTabIsSelected()
                // No push is made after the programs list or the dashboard. From anywhere else,
                // the detail is shown explicitly.
                if (lastDest !is Destination.ProgramsList && lastDest !is Destination.Dashboard) {
                    viewState.navigateToProgramDetail()
                }
            } else if (dest is Destination.DayDetail) {
                // Not pushed when arriving straight from ProgramDetail.
                if (lastDest !is Destination.ProgramDetail) {
                    viewState.navigateToDayDetail()
                }
            } else if (dest is Destination.DayCompleted) {
                // From here down, each branch clears the subscription before showing a screen
                // outside the tabs. No further destinations are handled until the next attachView
                // subscribes again.
                disposable.clear()
                viewState.navigateCongratulationScreen()
            } else if (dest is Destination.ExercisesScreen) {
                disposable.clear()
                viewState.showExercisesScreen()
            } else if (dest is Destination.RatingScreen) {
                disposable.clear()
                viewState.showRatingScreen()
            } else if (dest is Destination.Subscriptions) {
                disposable.clear()
                viewState.showSubscriptionsScreen()
            } else if (dest is Destination.Gift) {
                disposable.clear()
                viewState.showGiftScreen()
            } else if (dest is Destination.PlanNotifications) {
                disposable.clear()
                viewState.showPlanNotificationsScreen()
            } else if (dest is Destination.Welcome) {
                Log.w("Face-Nav", "Unexpectedly exiting to Welcome screen")
                disposable.clear()
                viewState.showWelcomeScreen()
            } else if (dest is Destination.None) {
                disposable.clear()
                viewState.exit()
            } else if (dest is Destination.Outside) {
                disposable.clear()
                viewState.openApplicationSettings()
            }

            // Updated after the branches, so the checks above compare against the previous
            // destination.
            lastDest = dest
            // The dark cover shows only on a DayDetail whose plan notification status is anything
            // but NotSuggested. Every other destination hides it.
            viewState.setDarkCoverVisible(
                dest is Destination.DayDetail
                    && dest.planNotificationsStatus !is PlanNotificationsUIStatus.NotSuggested
            )
        })
    }

    /**
     * Starts as Welcome, so the first emitted destination is compared against Welcome.
     */
    private var lastDest: Destination = Destination.Welcome
    private var lastNavigateTime: Long = 0

    private fun logEvent(event: AnalyzedEvent) {
        // Logging runs on the io scheduler. Because it shares the disposable, a clear() can
        // dispose it before the action runs.
        disposable.add(Completable.fromAction {
            analyt.logEvent(event)
        }
            .subscribeOn(schedulers.io)
            .subscribe())
    }

    private fun optionallyNavigate(navigate: () -> Unit): Boolean {
        navigate()
        return true
    }

    private fun ensureProgramsTabIsSelected() {
        // Switches tabs only when coming from Dashboard, so ProgramsList and ProgramDetail reached
        // from the dashboard appear under the programs tab.
        if (lastDest is Destination.Dashboard) {
            viewState.selectProgramsTab()
        }
    }

    /**
     * Returns the resolved channel id. Calling createNotificationChannel again with the same id
     * does not add a second channel.
     */
    private fun firstCreateChannel(
        @StringRes channelIdRes: Int,
        @StringRes channelNameRes: Int
    ): String {
        val id = context.getString(channelIdRes)
        val name = context.getString(channelNameRes)
        val channel = NotificationChannel(
            id,
            name,
            NotificationManager.IMPORTANCE_LOW
        )
        notifyMan.createNotificationChannel(channel)
        return id
    }

}
