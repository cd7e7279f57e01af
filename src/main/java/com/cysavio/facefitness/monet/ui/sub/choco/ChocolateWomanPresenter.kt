/*
 * Drives the subscription offer screen. On every attach it shows placeholder options first. It
 * then loads prices and the annual plan's free-trial status in parallel, merging each partial
 * result into subsInfo and pushing real options to the view. Two flags gate user actions.
 * subscribeAllowed turns on once real options are shown and is cleared while a purchase is in
 * progress. exitAllowed follows the interactor's destination stream. All streams share one
 * CompositeDisposable, which is cleared when the last view detaches.
 */
package com.cysavio.facefitness.monet.ui.sub.choco

import android.app.Activity
import android.content.Context
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.pay.model.FreeTrialStatus
import com.cysavio.facefitness.local.repo.pay.model.Subscription
import com.cysavio.facefitness.monet.interact.sub.SubscriptionsDestination
import com.cysavio.facefitness.monet.interact.sub.SubscriptionsInteractor
import com.cysavio.facefitness.monet.ui.sub.choco.option.SubscriptionOption
import com.cysavio.facefitness.monet.ui.sub.choco.option.SubscriptionOptionsFactory
import com.cysavio.facefitness.monet.ui.sub.choco.option.SubscriptionOptionsFactory.SubscriptionsInfo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class ChocolateWomanPresenter(
    private val appContext: Context,
    private val payRepo: PurchasesRepository,
    private val interactor: SubscriptionsInteractor,
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder
) : MvpPresenter<ChocolateWomanScreen>() {

    private val optionsFactory = SubscriptionOptionsFactory(appContext, payRepo)
    private val disposable = CompositeDisposable()

    /**
     * Holds the latest combination of prices and trial status. Both loading branches read and
     * replace it under synchronized(this), because they run on io threads and may finish in either
     * order.
     */
    private var subsInfo: SubscriptionsInfo? = null
    /**
     * Cached after the first build, so a later attach reuses the same placeholder list.
     */
    private var dummyOptions: List<SubscriptionOption>? = null
    /**
     * Stays null until real options are first built. onSubscriptionRequested resolves tap indexes
     * against this list.
     */
    private var realOptions: List<SubscriptionOption>? = null

    private var subscribeAllowed = false
    private var exitAllowed = false

    override fun attachView(view: ChocolateWomanScreen) {
        super.attachView(view)

        subscribeOptions()
        subscribeDestination()
    }

    override fun detachView(view: ChocolateWomanScreen) {
        // The detaching view is still counted at this point, so a size of 1 means it is the last
        // view. clear() disposes the streams but keeps the container usable for the next attach.
        if (attachedViews.size == 1) disposable.clear()

        super.detachView(view)
    }

    fun onSubscriptionRequested(activity: Activity, index: Int) {
        val options = realOptions
        // Taps before real options exist, or with an out-of-range index, are dropped.
        if (options == null || index < 0 || index >= options.size) return
        if (!subscribeAllowed) return

        // Cleared before the purchase starts, so repeated taps cannot launch a second purchase
        // until the callback turns this back on.
        subscribeAllowed = false
        startPurchase(activity, options[index].subscription)
    }

    fun onBackRequested() {
        interactor.navigateBack()
    }

    fun onLimitedContinueRequested() {
        if (!exitAllowed) return

        exitAllowed = false
        navRepo.logSubscriptionsClosed()
        interactor.exit(false)
    }

    private fun subscribeOptions() {
        disposable.add(dummyOptionsObservable()
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.ui)
                .doOnNext(viewState::suggestSubscriptions)
                .flatMap {
                    val subscription = payRepo.annualSubscription(appContext)
                    // Each single emits one SubscriptionsInfo, so two results arrive. If prices
                    // come first, the view gets (prices, AVAILABLE) and then (prices, status). If
                    // the trial status comes first, it gets (empty map, status) and then (prices,
                    // status).
                    payRepo.singlePrices()
                            .map { prices ->
                                synchronized(this) {
                                    SubscriptionsInfo(prices, subsInfo?.yearTrialStatus
                                            ?: FreeTrialStatus.AVAILABLE)
                                            .also { subsInfo = it }
                                }
                            }
                            .subscribeOn(schedulers.io)
                            .mergeWith(payRepo.singleFreeTrialStatus(subscription)
                                    .map { tryStat ->
                                        synchronized(this) {
                                            SubscriptionsInfo(subsInfo?.prices
                                                    ?: hashMapOf(), tryStat)
                                                    .also { subsInfo = it }
                                        }
                                    }
                                    .subscribeOn(schedulers.io))
                            .toObservable()
                }
                .map { optionsFactory.obtainOptions(it).also { realOptions = it } }
                .observeOn(schedulers.ui)
                .doOnNext {
                    viewState.suggestSubscriptions(it)
                    // Set after the first real list reaches the view, so purchases are possible
                    // from then on.
                    subscribeAllowed = true
                }
                .subscribe())
    }

    private fun subscribeDestination() {
        disposable.add(interactor.observableDestination
                .observeOn(schedulers.ui)
                .doOnNext(this::onDestinationChanged)
                .subscribe())
    }

    private fun startPurchase(activity: Activity, sub: Subscription) {
        payRepo.requestPurchase(activity, sub) { purchased ->
            if (attachedViews.isEmpty()) return@requestPurchase

            subscribeAllowed = true
            // A successful purchase exits with true. A failed purchase only re-enables taps.
            if (purchased) interactor.exit(true)
        }
    }

    private fun onDestinationChanged(dest: SubscriptionsDestination) {
        // Any destination other than NONE allows the limited-continue exit.
        exitAllowed = dest != SubscriptionsDestination.NONE
        if (dest == SubscriptionsDestination.MILK_WOMAN) viewState.navigateBack()
    }

    private fun dummyOptionsObservable(): Observable<List<SubscriptionOption>> {
        // On the first call, fromCallable builds the list on the io scheduler chosen in
        // subscribeOptions.
        return dummyOptions?.let { Observable.just(it) }
                ?: Observable.fromCallable { optionsFactory.dummyOptions().also { dummyOptions = it } }
    }

}
