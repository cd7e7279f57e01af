/*
 * Runs the subscription offer screen: creating the fragment sends the UI config and the loaded
 * prices to the view, starting it attaches the close timer and listens for destination changes,
 * and stopping it detaches the timer and clears those subscriptions. Purchase requests go to the
 * purchases repository, and a successful purchase logs an analytics event, resets the timer and
 * exits with true. The flagHandleRequests field is shared state across the handlers. Purchase
 * callbacks and destination changes set it, and the terms, privacy and close handlers check it and
 * clear it. The expected call order is onFragmentCreated, then onFragmentStarted, then onStop.
 */
package com.cysavio.facefitness.monet.ui.sub.milk

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.SkuDetails
import com.cysavio.billing.core.BillingManager
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.analyt.AnalyzedEvent
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.pay.model.FreeTrialStatus
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.local.repo.pay.model.Subscription
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.interact.sub.SubscriptionsDestination
import com.cysavio.facefitness.monet.interact.sub.SubscriptionsInteractor
import com.cysavio.facefitness.monet.ui.sub.milk.model.SubscriptionType
import com.cysavio.facefitness.monet.util.TrialStatusSharedUtil
import com.cysavio.facefitness.remote.res.config.UiConfigRepository

import io.reactivex.disposables.CompositeDisposable

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class MilkWomanPresenter(
    private val appContext: Context,
    private val payRepo: PurchasesRepository,
    private val configRepo: UiConfigRepository,
    private val interactor: SubscriptionsInteractor,
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder,
    private val analyticLogger: Analytician,
        private val billingManager: BillingManager
) : MvpPresenter<MilkWomanScreen>() {

    /**
     * Picks the analytics subscription id in logFirebaseEvent. Only WEEK, MONTH, THREE_MONTH, YEAR
     * and LIFETIME are passed by the purchase handlers.
     */
    private enum class SubscriptionEvent {
        WEEK, MONTH, THREE_MONTH, SIX_MONTH, YEAR, LIFETIME
    }

    /**
     * Gates onTermOfUseRequested, onPrivacyPolicyRequested and onCloseRequested, which each act
     * only while it is true and set it back to false. It becomes true after any purchase callback,
     * and onDestinationChanged sets it to true only for MILK_WOMAN.
     */
    private var flagHandleRequests = false

    /**
     * Holds the price and destination subscriptions. onStop calls clear rather than dispose, so
     * the container stays usable and onFragmentStarted can add to it again.
     */
    private val disposable = CompositeDisposable()
    /**
     * Receives the screen in onFragmentStarted and is detached and suspended in onStop. Its
     * isRunning state blocks onCloseRequested.
     */
    private val timer = MilkWomanCloseTimer(interactor, 7000)

    /**
     * Each subscription is built from the repository on its first use and then reused.
     */
    private val subscriptionWeek: Subscription by lazy { payRepo.weekSubscription(appContext) }
    private val subscriptionMonth: Subscription by lazy { payRepo.monthSubscription(appContext) }
    private val subscriptionYear: Subscription by lazy { payRepo.annualSubscription(appContext) }
    private val subscriptionThreeMonth: Subscription by lazy { payRepo.threeMonthSubscription(appContext) }
    private val subscriptionLifetime: Subscription by lazy { payRepo.lifetimeSubscription(appContext) }

    /**
     * Replaced wholesale by each price emission rather than merged into.
     */
    private var lastPrices = HashMap<String, Price>()
    /**
     * Remembers the previous destination so onDestinationChanged can tell the view whether the
     * screen came from MILK_WOMAN.
     */
    private var lastDest: SubscriptionsDestination = SubscriptionsDestination.NONE
    /**
     * Filled only by subscribeSkuDetails. The view is told through onSkuDetailsLoaded once it is
     * ready to read.
     */
    var skuDetails = HashMap<String,SkuDetails>()
        private set

    //------------------------------------------------------------------------------
    // Public methods
    //------------------------------------------------------------------------------


    override fun attachView(view: MilkWomanScreen) {
        testBillingManager()
        super.attachView(view)
    }

    /**
     * Prints the billing manager to standard output on every attachView call.
     */
    fun testBillingManager() {
        println("-== billingManager: $billingManager")
    }

    /**
     * Must come before onStop, since the price subscription it starts is cleared there.
     */
    fun onFragmentCreated() {
        val uiConfig = configRepo.config.milkWoman
        viewState.configureUi(uiConfig)
        subscribePrices()
    }

    /**
     * Attaches the timer before the destination subscription starts, so destination events find
     * the screen already set. When isCloseTimed is false the timer is neither shown nor resumed.
     */
    fun onFragmentStarted(isCloseTimed: Boolean) {
        timer.attachScreen(viewState)
        subscribeDestination()
        if (isCloseTimed) {
            viewState.showCloseTimer()
            timer.resume()
        } else viewState.hideCloseTimer()
    }

    /**
     * Detaches before suspending, so the timer holds no view reference while the fragment is
     * stopped.
     */
    fun onStop() {
        timer.detachScreen()
        timer.suspend()
        disposable.clear()
    }

    fun onSignUpOptionsRequested() {
        timer.stop()
        interactor.navigateForward()
    }
    /**
     * Requests the free trial status of the chosen type, passes it to the view and saves it
     */
    fun isTrialAvailable(subscriptionType: SubscriptionType) {
        // Every branch follows the same path: it fetches the status on IO, compares it to
        // AVAILABLE on the UI thread, pushes the result to the view and stores it. Its
        // subscription is not added to disposable, so onStop does not cancel it. Types other than
        // WEEK, MONTH and YEAR do nothing.
        when (subscriptionType) {
            SubscriptionType.WEEK -> {
                payRepo.singleFreeTrialStatus(subscriptionWeek).ioAndThenUi(schedulers){
                    val res = it == FreeTrialStatus.AVAILABLE
                    viewState.submitTrialStatus(SubscriptionType.WEEK, res)
                    TrialStatusSharedUtil.saveTrialStatus(appContext, res)
                }
                        .subscribe()
            }
            SubscriptionType.MONTH -> {
                payRepo.singleFreeTrialStatus(subscriptionMonth).ioAndThenUi(schedulers){
                    val res = it == FreeTrialStatus.AVAILABLE
                    viewState.submitTrialStatus(SubscriptionType.MONTH, res)
                    TrialStatusSharedUtil.saveTrialStatus(appContext, res)
                }
                .subscribe()
                }
            SubscriptionType.YEAR -> {
                payRepo.singleFreeTrialStatus(subscriptionYear).ioAndThenUi(schedulers){
                    val res = it == FreeTrialStatus.AVAILABLE
                    viewState.submitTrialStatus(SubscriptionType.YEAR, res)
                    TrialStatusSharedUtil.saveTrialStatus(appContext, res)
                }
                        .subscribe()
            }
            else -> {}
        }
    }

    /**
     * The callback sets flagHandleRequests whatever the result. Only success (it == true) logs the
     * event, resets the timer and exits with true. The sibling purchase handlers differ only in
     * the subscription and the event they use.
     */
    fun onWeekSubscriptionRequested(activity: Activity) {
        payRepo.requestPurchase(activity, subscriptionWeek) {
            flagHandleRequests = true
            if (it) {
                logFirebaseEvent(SubscriptionEvent.WEEK)
                timer.reset()
                interactor.exit(true)
            }
        }
    }

    fun on3MonthSubscriptionRequested(activity: Activity) {
        payRepo.requestPurchase(activity, subscriptionThreeMonth) {
            flagHandleRequests = true
            if (it) {
                logFirebaseEvent(SubscriptionEvent.THREE_MONTH)
                timer.reset()
                interactor.exit(true)
            }
        }
    }

    fun onLifetimeSubscriptionRequested(activity: Activity) {
        payRepo.requestPurchase(activity, subscriptionLifetime) {
            flagHandleRequests = true
            if (it) {
                logFirebaseEvent(SubscriptionEvent.LIFETIME)
                timer.reset()
                interactor.exit(true)
            }
        }
    }

    fun onMonthSubscriptionRequested(activity: Activity) {
        payRepo.requestPurchase(activity, subscriptionMonth) {
            flagHandleRequests = true
            if (it) {
                logFirebaseEvent(SubscriptionEvent.MONTH)
                timer.reset()
                interactor.exit(true)
            }
        }
    }

    fun onYearSubscriptionRequested(activity: Activity) {
        payRepo.requestPurchase(activity, subscriptionYear) {
            flagHandleRequests = true
            if (it) {
                logFirebaseEvent(SubscriptionEvent.YEAR)
                timer.reset()
                interactor.exit(true)
            }
        }
    }

    fun onTermOfUseRequested() {
        // Clearing the flag first means a second request has no effect until a purchase callback
        // or a MILK_WOMAN destination sets it again.
        if (flagHandleRequests) {
            flagHandleRequests = false
            openBrowser(R.string.link_termofuse)
        }
    }

    fun onPrivacyPolicyRequested() {
        if (flagHandleRequests) {
            flagHandleRequests = false
            openBrowser(R.string.link_privacy)
        }
    }

    fun onCloseRequested() {
        // Exits with false only once the timer is no longer running and the flag is set. Clearing
        // the flag stops a repeated tap from exiting twice.
        if (!timer.isRunning && flagHandleRequests) {
            flagHandleRequests = false
            timer.reset()
            navRepo.logSubscriptionsClosed()
            interactor.exit(false)
        }
    }

    /**
     * The result is not added to disposable, so it survives onStop.
     */
    fun subscribeSkuDetails(){
        payRepo.singleSkuDetails()
                .ioAndThenUi(schedulers){
                    skuDetails = it
                    viewState.onSkuDetailsLoaded()
                }
                .subscribe()
    }

    //------------------------------------------------------------------------------
    // Private methods
    //------------------------------------------------------------------------------

    private fun subscribePrices() {
        // Empties the old map at once, so nothing stale stays there until the new emission
        // arrives.
        lastPrices.clear()
        disposable.add(
                payRepo.singlePrices()
                        .ioAndThenUi(schedulers) {
                            lastPrices = it
                            // Prices are sent before onScreenStart, and both calls read the
                            // current milkWoman config.
                            viewState.submitPrices(lastPrices, configRepo.config.milkWoman)
                            viewState.onScreenStart(configRepo.config.milkWoman)
                        }
                        .subscribe()
        )
    }

    private fun subscribeDestination() {
        disposable.add(
                interactor.observableDestination
                        .observeOn(schedulers.ui)
                        .doOnNext(::onDestinationChanged)
                        .subscribe()
        )
    }

    private fun onDestinationChanged(dest: SubscriptionsDestination) {
        when (dest) {
            SubscriptionsDestination.CHOCOLATE_WOMAN -> {
                // This reads lastDest before it is overwritten below. For example, if lastDest is
                // MILK_WOMAN and dest is CHOCOLATE_WOMAN, the view gets true, then the flag
                // becomes false and lastDest becomes CHOCOLATE_WOMAN.
                viewState.navigateToChocolateWoman(lastDest == SubscriptionsDestination.MILK_WOMAN)
            }
            else -> {}
        }
        flagHandleRequests = (dest == SubscriptionsDestination.MILK_WOMAN)
        lastDest = dest
    }

    private fun logFirebaseEvent(subscriptionEvent: SubscriptionEvent) {
        // Maps each event to its string-resource subscription id and logs it as
        // SubscriptionStarted.
        when (subscriptionEvent) {
            SubscriptionEvent.WEEK -> {
                analyticLogger.logEvent(AnalyzedEvent.SubscriptionStarted(appContext.getString(R.string.sub_id_week)))
            }
            SubscriptionEvent.MONTH -> {
                analyticLogger.logEvent(AnalyzedEvent.SubscriptionStarted(appContext.getString(R.string.sub_id_month)))
            }
            SubscriptionEvent.THREE_MONTH -> {
                analyticLogger.logEvent(AnalyzedEvent.SubscriptionStarted(appContext.getString(R.string.sub_id_3month)))
            }
            SubscriptionEvent.SIX_MONTH -> {
                analyticLogger.logEvent(AnalyzedEvent.SubscriptionStarted(appContext.getString(R.string.sub_id_6month)))
            }
            SubscriptionEvent.YEAR -> {
                analyticLogger.logEvent(AnalyzedEvent.SubscriptionStarted(appContext.getString(R.string.sub_id_year)))
            }
            SubscriptionEvent.LIFETIME -> {
                analyticLogger.logEvent(AnalyzedEvent.SubscriptionStarted(appContext.getString(R.string.sub_id_lifetime)))
            }
        }
    }

    /**
     * Resolves the URL from the given string resource and hands it to the view to open.
     */
    private fun openBrowser(linkRes: Int) {
        val url = appContext.getString(linkRes)
        viewState.openBrowser(url)
    }

}
