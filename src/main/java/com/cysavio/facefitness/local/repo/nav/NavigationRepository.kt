/*
 * Holds the app's current screen as a Destination in a BehaviorSubject and moves it between
 * screens in response to UI calls. Each public method reads the current value, checks that the
 * move is allowed from that screen, and emits the next Destination. Many destinations carry the
 * previous one inside them, so that going back or closing an overlay can restore it. Some moves
 * also log analytics events or run notification-plan work from NotificationsRepository on the io
 * scheduler, applying the result on the UI thread through ioAndThenUi. That work shares one
 * Disposable, so starting a new job cancels one still pending. Reading observableState resolves
 * the None and Outside placeholders before handing out the stream, and a separate PublishSubject
 * carries gift-button visibility.
 */
package com.cysavio.facefitness.local.repo.nav

import android.util.Log
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.analyt.AnalyzedEvent
import com.cysavio.facefitness.domain.article.Article
import com.cysavio.facefitness.domain.notify.NotificationGroup
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class NavigationRepository(
    private val notifyRepo: NotificationsRepository,
    private val analyt: Analytician,
    private val schedulers: SchedulersHolder
) {
    /**
     * Seeded with DEFAULT_DEST, so value is non-null from construction until something emits
     * otherwise, and a new subscriber receives the current screen at once.
     */
    private val subjDest = BehaviorSubject.create<Destination>().also {
        it.onNext(DEFAULT_DEST)
    }
    /**
     * A PublishSubject replays nothing, so a subscriber added after a change misses it; showGift
     * keeps the latest value for such readers.
     */
    private val subjectGift = PublishSubject.create<Boolean>()
    /**
     * Shared by completeDay, closeSetPlanUI, onPlanEnabled and changePlan; each disposes it before
     * starting its own job, so only the most recent background job can deliver a result.
     */
    private var sub: Disposable? = null

    /**
     * Reading this property has a side effect: a None value is replaced by DEFAULT_DEST, and an
     * Outside value is replaced by its nextDestination. The replacement is emitted before the
     * subject is returned, so the caller subscribes to the resolved screen. For example, after
     * changePlan emits Outside(Settings), the next read emits and returns Settings.
     */
    val observableState: Observable<Destination>
        get() {
            val value = subjDest.value
            when {
                (value is Destination.None) -> subjDest.onNext(DEFAULT_DEST)

                (value is Destination.Outside) -> subjDest.onNext(value.nextDestination)
            }
            return subjDest
        }

    /**
     * Unlike observableState, this reads the value without resolving None or Outside.
     */
    val currentState: Destination
        get() = subjDest.value ?: Destination.None


    var showGift = false

    fun navigateToDashboard() =
        navigateTo(Destination.Dashboard)

    fun navigateToProgramsList() =
        navigateTo(Destination.ProgramsList(false))

    fun navigateToProgress() =
        navigateTo(Destination.Progress)

    fun navigateToSettings() =
        navigateTo(Destination.Settings)

    /**
     * Article browsing is not opened over the gift screen, while the other tab methods rely only
     * on navigateTo's checks.
     */
    fun navigateToArticles() {
        if (subjDest.value is Destination.Gift) return
        navigateTo(Destination.Articles)
    }


    /**
     * Ignored while the gift screen is shown or when the same programId is already displayed; in
     * the second case no analytics event is logged again.
     */
    fun openProgram(programId: Int, programRemoteId: String, isProgramPremium: Boolean) {
        val value = subjDest.value
        val thisProgramShowingAlready =
            (value is Destination.ProgramDetail) && (value.programId == programId)
        val buying = value is Destination.Gift
        if (thisProgramShowingAlready || buying) return

        // The third argument is true only when the previous screen was not a program detail. For
        // example, opening program 5 from program 3's detail passes false.
        val dest = Destination.ProgramDetail(programId, programRemoteId, value !is Destination.ProgramDetail)
        subjDest.onNext(dest)
        analyt.logEvent(AnalyzedEvent.ProgramOpened(programRemoteId))
        // ProgramOpened is logged for every program that gets through the checks; premium programs
        // log PremiumProgramOpened as well.
        if (isProgramPremium) {
            analyt.logEvent(AnalyzedEvent.PremiumProgramOpened(programRemoteId))
        }
    }

    /**
     * Accepted only from a program detail or from a premium-day ad; the ad's stored previousDest
     * supplies the program ids. From any other screen the call does nothing.
     */
    fun openDay(dayNumber: Short, totalDays: Short) {
        val dayPrevious: Destination.ProgramDetail
        val value = subjDest.value
        when (value) {
            is Destination.ProgramDetail -> {
                dayPrevious = value
            }

            is Destination.PremiumDayAd -> {
                dayPrevious = value.previousDest
            }

            else -> return
        }

        // The day opens with no exercise info shown and with plan notifications not suggested.
        // isLastDay compares the day with the total, so day 7 of 7 gives true and day 6 of 7 gives
        // false.
        val nav = Destination.DayDetail(
            dayPrevious.programId,
            dayPrevious.programRemoteId,
            dayNumber,
            infoExerciseId = null,
            infoExerciseNumber = null,
            isLastDay = (dayNumber == totalDays),
            planNotificationsStatus = PlanNotificationsUIStatus.NotSuggested
        )
        subjDest.onNext(nav)
        this.analyt.logEvent(AnalyzedEvent.DayOpened(dayPrevious.programRemoteId, dayNumber))
    }

    fun startExercises() {
        val value = subjDest.value
        if (value !is Destination.DayDetail) return

        // Carries isLastDay forward, because completeDay later uses it to choose between the
        // rating or program screen and the plan-suggestion path.
        val n = Destination.ExercisesScreen(
            value.programId,
            value.programRemoteId,
            value.dayNumber,
            value.isLastDay
        )
        subjDest.onNext(n)
    }

    fun openArticle(article: Article) {
        if (subjDest.value !is Destination.Articles) return
        val dest = Destination.ArticleView(article)
        subjDest.onNext(dest)
        analyt.logEvent(AnalyzedEvent.ArticleViewed(article.id))
    }


    fun navigateSubscriptionsFromProgress() {
        subjDest.onNext(Destination.Subscriptions(Destination.Progress))
    }


    /**
     * Each screen maps to its parent. The exercises and subscriptions branches delegate and return
     * early, because their helpers emit by themselves.
     */
    fun navigateBack() {
        val n = when (val value = subjDest.value) {
            is Destination.ProgramDetail -> Destination.ProgramsList(false)

            is Destination.PayForProgram -> value.previousDest

            is Destination.PremiumDayAd -> value.previousDest

            is Destination.DayDetail -> {
                Destination.ProgramDetail(value.programId, value.programRemoteId, false)
            }

            is Destination.ExercisesScreen -> {
                // exitFrom returns to the day's detail with exercise info cleared and the plan
                // status reset.
                exitFrom(value)
                return
            }

            is Destination.RatingScreen -> {
                if (value.navigatedFromSettings) {
                    Destination.Settings
                } else {
                    Destination.ProgramsList(false)
                }
            }

            is Destination.Subscriptions -> {
                closeSubscriptions(userSubscribed = false)
                return
            }

            is Destination.Gift -> {
                value.previousDestination
            }

            is Destination.PlanNotifications -> {
                Destination.Settings
            }

            is Destination.ArticleView -> {
                Destination.Articles
            }

            is Destination.Settings -> {
                Destination.Settings
            }

            else -> {
                Log.i(LOGTAG, "Close the app manually")
                Destination.None
            }
        }
        subjDest.onNext(n)
    }

    fun navigateBackFromNotification() {
        val n = Destination.ProgramsList(false)
        subjDest.onNext(n)
    }

    /**
     * Does nothing unless subscriptions are showing. When the subscription screen was opened from
     * an article, a successful purchase returns to that article and logs it as viewed, while
     * closing without buying drops back to the article list.
     */
    fun closeSubscriptions(userSubscribed: Boolean) {
        val value = subjDest.value
        if (value !is Destination.Subscriptions) return
        when (val previousDestination = value.previousDestination) {
            is Destination.ArticleView -> {
                if (userSubscribed) {
                    analyt.logEvent(AnalyzedEvent.ArticleViewed(previousDestination.article.id))
                }
                val a = if (userSubscribed) previousDestination else Destination.Articles
                subjDest.onNext(a)
            }

            else -> {
                subjDest.onNext(previousDestination)
            }
        }
    }


    /**
     * The last day goes straight to the rating screen or to the program detail. Any earlier day
     * first asks the repository on the io scheduler whether to suggest a plan schedule. Only then
     * does it show the day detail in the plan-setting state or the day-completed screen.
     */
    fun completeDay(askRating: Boolean) {
        val value = subjDest.value
        if (value !is Destination.ExercisesScreen) return

        if (value.isLastDay) {
            val n = if (askRating) {
                Destination.RatingScreen(false)
            } else {
                Destination.ProgramDetail(value.programId, value.programRemoteId, false)
            }
            subjDest.onNext(n)
        } else {
            // Cancels any pending notification job before starting this one, so that a stale
            // result cannot overwrite the new destination.
            sub?.dispose()
            sub = Single
                .fromCallable { notifyRepo.suggestSetPlanSchedule }
                .ioAndThenUi(schedulers) { suggestPlan ->
                    sub?.dispose()
                    sub = null
                    // The emitted destination is built from the exercises screen captured when
                    // completeDay was called. It is emitted even if the user navigated elsewhere
                    // while the query ran.
                    val n = if (suggestPlan) {
                        Destination.DayDetail(
                            value.programId, value.programRemoteId, value.dayNumber,
                            infoExerciseId = null, infoExerciseNumber = null,
                            value.isLastDay,
                            planNotificationsStatus = PlanNotificationsUIStatus.Setting(
                                suggestRateAfter = askRating
                            )
                        )
                    } else {
                        Destination.DayCompleted(
                            value.programId,
                            value.dayNumber,
                            askRatingThen = askRating
                        )
                    }
                    subjDest.onNext(n)
                }
                .subscribe()
        }
    }

    fun giveUpDay() {
        val value = subjDest.value
        if (value is Destination.ExercisesScreen) {
            // The advertisement wraps the whole exercises screen, so closing it can rebuild the
            // day detail from it.
            val n = Destination.GiveUpAdvertisement(value)
            subjDest.onNext(n)
        }
    }

    fun closeGiveUpAdvertisement() {
        val value = subjDest.value
        if (value is Destination.GiveUpAdvertisement) {
            exitFrom(value.previousDest)
        }
    }


    /**
     * Called after the day-completed screen has been acknowledged; askRatingThen, set by
     * completeDay or the plan flow, decides between the rating screen and the programs list.
     */
    fun notifyCompletedDayCongratulated() {
        val value = subjDest.value
        if (value !is Destination.DayCompleted) return
        val d: Destination = if (value.askRatingThen) {
            Destination.RatingScreen(false)
        } else {
            Destination.ProgramsList(false)
        }
        subjDest.onNext(d)
    }

    /**
     * Opens subscriptions with a return destination that depends on where the call came from.
     * Day-completed and settings screens return to themselves and log different events. A
     * pay-for-program prompt returns to the program detail under it, and a pay-for-article prompt
     * returns to a view of that article. The welcome screen and the programs list return to an
     * inactive programs list, and the article list returns to itself. Any other screen is ignored.
     */
    fun suggestPremium() {
        val value = subjDest.value
        if (value is Destination.DayCompleted ||
            (value is Destination.Settings)
        ) {
            val nav = Destination.Subscriptions(value)
            subjDest.onNext(nav)
            val a: AnalyzedEvent = if (value is Destination.DayCompleted)
                AnalyzedEvent.SubscriptionWanted else
                AnalyzedEvent.SubscriptionRequested
            analyt.logEvent(a)


        } else if (value is Destination.PayForProgram) {
            val previousDest = value.previousDest
            val dest = Destination.Subscriptions(previousDest)
            subjDest.onNext(dest)
            analyt.logEvent(AnalyzedEvent.PayForProgramRequested(previousDest.programRemoteId))
        } else if (value is Destination.PayForArticle) {
            val article = value.article
            // Returning to an ArticleView lets closeSubscriptions open the article after a
            // purchase or fall back to the list otherwise.
            val previousDest = Destination.ArticleView(article)
            val dest = Destination.Subscriptions(previousDest)
            subjDest.onNext(dest)
        } else if (value is Destination.Welcome) {
            val nav = Destination.Subscriptions(Destination.ProgramsList(false))
            subjDest.onNext(nav)
        } else if (value is Destination.ProgramsList) {
            val nav = Destination.Subscriptions(Destination.ProgramsList(false))
            subjDest.onNext(nav)
        } else if (value is Destination.Articles) {
            val nav = Destination.Subscriptions(Destination.Articles)
            subjDest.onNext(nav)
        }
    }

    fun suggestPayForArticle(article: Article) {
        if (subjDest.value !is Destination.Articles) return
        val nav = Destination.PayForArticle(article)
        subjDest.onNext(nav)
    }

    fun notifyPayForArticleRejected() {
        if (subjDest.value is Destination.PayForArticle) subjDest.onNext(Destination.Articles)
    }


    /**
     * The gift screen is offered only from the five top-level screens and remembers which one to
     * return to.
     */
    fun suggestGift() {
        val value = subjDest.value
        if (value is Destination.Dashboard ||
            value is Destination.ProgramsList ||
            value is Destination.Settings ||
            value is Destination.Progress ||
            value is Destination.Articles
        ) {
            val dest = Destination.Gift(value)
            subjDest.onNext(dest)
        }
    }

    fun showActivePrograms() {
        val dest = Destination.ProgramsList(true)
        subjDest.onNext(dest)
    }

    /**
     * Ignored unless a day detail is showing. It is also ignored when the same exercise id and
     * number are already shown, or while the plan-notification UI is active (status other than
     * NotSuggested).
     */
    fun showExerciseInfo(exerciseId: Int, exerciseNumber: Short) {
        val value = subjDest.value
        if (value !is Destination.DayDetail) {
            return
        }
        val alreadyShowing = (value.infoExerciseId?.equals(exerciseId) == true) &&
                (value.infoExerciseNumber?.equals(exerciseNumber) == true)
        if (alreadyShowing) return

        if (value.planNotificationsStatus is PlanNotificationsUIStatus.NotSuggested) {
            val nav = Destination.DayDetail(
                value.programId,
                value.programRemoteId,
                value.dayNumber,
                exerciseId,
                exerciseNumber,
                value.isLastDay,
                planNotificationsStatus = PlanNotificationsUIStatus.NotSuggested
            )
            subjDest.onNext(nav)
        }

    }

    fun hideExerciseInfo() {

        val value = subjDest.value

        if (value !is Destination.DayDetail) {
            return
        }

        // Either field being null counts as hidden, since showExerciseInfo sets both together.
        val alreadyHidden = (value.infoExerciseId == null) || (value.infoExerciseNumber == null)
        if (alreadyHidden) return

        if (value.planNotificationsStatus is PlanNotificationsUIStatus.NotSuggested) {
            val nav = Destination.DayDetail(
                value.programId,
                value.programRemoteId,
                value.dayNumber,
                null,
                null,
                value.isLastDay,
                planNotificationsStatus = PlanNotificationsUIStatus.NotSuggested
            )
            subjDest.onNext(nav)
        }
    }

    fun suggestRate() {
        if (subjDest.value !is Destination.Settings) {
            return
        }
        val n = Destination.RatingScreen(true)
        subjDest.onNext(n)
    }


    fun suggestChangePlan() {
        if (subjDest.value !is Destination.Settings) {
            return
        }
        subjDest.onNext(Destination.PlanNotifications)
    }

    /**
     * Dismissing the plan suggestion records in the background that it was shown, without waiting
     * for the result. It then moves to the day-completed screen and carries forward whether a
     * rating prompt should follow.
     */
    fun closeSetPlanUI() {
        val value = subjDest.value
        if (value !is Destination.DayDetail) return
        val status = value.planNotificationsStatus
        if (status !is PlanNotificationsUIStatus.Setting) return

        sub?.dispose()
        // Nothing is assigned to sub when this completes, so the disposed subscription stays
        // referenced until the next job replaces it.
        sub = Completable.fromAction { notifyRepo.notifyPlanScheduleSuggested() }
            .subscribeOn(schedulers.io)
            .subscribe()

        val n = Destination.DayCompleted(
            value.programId,
            value.dayNumber,
            status.suggestRateAfter
        )
        subjDest.onNext(n)
    }

    /**
     * Moves the plan UI from Setting to Enabling and stores the chosen schedule for onPlanEnabled;
     * exercise-info fields are kept unchanged.
     */
    fun onPlanSet(schedule: PlanNotificationsSchedule) {
        val value = subjDest.value
        if (value !is Destination.DayDetail) return
        val status = value.planNotificationsStatus
        if (status !is PlanNotificationsUIStatus.Setting) return
        val n = Destination.DayDetail(
            value.programId,
            value.programRemoteId,
            value.dayNumber,
            value.infoExerciseId,
            value.infoExerciseNumber,
            value.isLastDay,
            PlanNotificationsUIStatus.Enabling(
                schedule,
                status.suggestRateAfter
            )
        )
        subjDest.onNext(n)
    }

    /**
     * Saves the schedule from the Enabling state on the io scheduler, then routes through Outside
     * so that the day-completed screen appears when navigation is observed again.
     */
    fun onPlanEnabled() {
        val value = subjDest.value
        if (value !is Destination.DayDetail) return
        val status = value.planNotificationsStatus
        if (status !is PlanNotificationsUIStatus.Enabling) return

        sub?.dispose()
        sub = Completable.fromAction { notifyRepo.setPlanSchedule(status.schedule) }
            .ioAndThenUi(schedulers) {
                sub?.dispose()
                sub = null
            }
            .subscribe()

        val n = Destination.DayCompleted(
            value.programId,
            value.dayNumber,
            status.suggestRateAfter
        )
        // Subscribers receive ProgramsList and then Outside, in that order. The value held
        // afterwards is Outside, so a screen that subscribes again on return gets the day's
        // completion.
        subjDest.onNext(Destination.ProgramsList(false))
        subjDest.onNext(Destination.Outside(nextDestination = n))

    }

    /**
     * Saves the schedule and then checks on the io scheduler whether PLAN notifications are
     * allowed. If they are, Settings is shown directly. If not, Outside(Settings) is emitted, so
     * Settings appears on the next read of observableState.
     */
    fun changePlan(schedule: PlanNotificationsSchedule) {
        sub?.dispose()
        sub = Single.fromCallable {
            notifyRepo.setPlanSchedule(schedule)
            notifyRepo.areAllowed(NotificationGroup.PLAN)
        }.ioAndThenUi(schedulers) { allowed ->
            sub?.dispose()
            sub = null
            val n = if (allowed) {
                Destination.Settings
            } else {
                Destination.Outside(Destination.Settings)
            }
            subjDest.onNext(n)
        }.subscribe()
    }

    /**
     * Steps back from Enabling to Setting, keeping suggestRateAfter, so the user can choose a
     * schedule again.
     */
    fun onEnablePlanUIDismissed() {
        val value = subjDest.value
        if (value !is Destination.DayDetail) return
        val status = value.planNotificationsStatus
        if (status !is PlanNotificationsUIStatus.Enabling) return
        val n = Destination.DayDetail(
            value.programId,
            value.programRemoteId,
            value.dayNumber,
            value.infoExerciseId,
            value.infoExerciseNumber,
            value.isLastDay,
            PlanNotificationsUIStatus.Setting(status.suggestRateAfter)
        )
        subjDest.onNext(n)
    }


    /**
     * Only valid over a program detail; the detail and the requested day number are kept so that
     * dismissing the prompt or showing the ad can return to it.
     */
    fun suggestPayForProgram(dayNumber: Short, suggestWatchAd: Boolean) {
        val value = subjDest.value as? Destination.ProgramDetail ?: return
        val n = Destination.PayForProgram(
            previousDest = value,
            dayNumber = dayNumber,
            suggestWatchAd = suggestWatchAd,
        )
        subjDest.onNext(n)
    }

    fun onPayForProgramUIDismissed() {
        val value = subjDest.value
        if (value is Destination.PayForProgram) {
            subjDest.onNext(value.previousDest)
        }
    }

    /**
     * The ad keeps the program detail under it, so openDay can open the unlocked day from it and
     * closePremiumDayAd can restore it.
     */
    fun showPremiumDayAd() {
        val value = subjDest.value as? Destination.PayForProgram ?: return
        val n = Destination.PremiumDayAd(
            previousDest = value.previousDest,
            dayNumber = value.dayNumber
        )
        subjDest.onNext(n)
        analyt.logEvent(AnalyzedEvent.PremiumDayAdRequested(value.previousDest.programRemoteId))
    }

    fun closePremiumDayAd() {
        val value = subjDest.value
        if (value is Destination.PremiumDayAd) {
            subjDest.onNext(value.previousDest)
        }
    }

    /**
     * Emits DEFAULT_DEST from any state, bypassing the guards the other transitions apply.
     */
    fun reset() {
        Log.w(LOGTAG, "Reset NavigationRepository to destination ${DEFAULT_DEST.javaClass.simpleName}")
        subjDest.onNext(DEFAULT_DEST)
    }

    fun logSubscriptionsClosed() {
        analyt.logEvent(AnalyzedEvent.SubscriptionsClosed)
    }

    /**
     * Emits the given destination unchecked; later transitions still guard on its type, so an
     * unexpected value can leave most methods doing nothing.
     */
    fun forceDestination(dest: Destination) {
        Log.w(LOGTAG, "Force destination: $dest")
        subjDest.onNext(dest)
    }

    /**
     * Both gift-button setters have the same effect; each updates the stored flag and notifies
     * current subscribers.
     */
    fun showGiftButtonFromArticles(show: Boolean) {
        showGift = show
        subjectGift.onNext(show)
    }

    fun showGiftButtonFromSettings(show: Boolean) {
        showGift = show
        subjectGift.onNext(show)
    }

    fun getGiftShow(): Observable<Boolean> = subjectGift

    /**
     * Skips the move while the plan-notification UI is active on a day detail, or when the current
     * screen already has the requested class. For example, with ProgramsList(true) showing,
     * navigateToProgramsList does nothing, even though it would pass false.
     */
    private fun navigateTo(dest: Destination) {
        val value = subjDest.value
        val noNext = value is Destination.DayDetail &&
                (value.planNotificationsStatus !is PlanNotificationsUIStatus.NotSuggested)
        if (noNext || dest::class.java.isInstance(value)) return
        subjDest.onNext(dest)
    }

    /**
     * Rebuilds the day detail from the exercises screen with exercise info cleared and the plan
     * status NotSuggested, so navigateTo and the info methods work on it again.
     */
    private fun exitFrom(dest: Destination.ExercisesScreen) {
        val n = Destination.DayDetail(
            dest.programId, dest.programRemoteId, dest.dayNumber, null, null, dest.isLastDay,
            PlanNotificationsUIStatus.NotSuggested
        )
        subjDest.onNext(n)
    }

    companion object {
        private const val LOGTAG = "Face-Nav"
        /**
         * Used as the seed value, as the replacement for None in observableState, and as the
         * target of reset.
         */
        private val DEFAULT_DEST: Destination = Destination.Welcome
    }
}
