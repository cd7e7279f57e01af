/*
 * Drives the hurry-up gift screen. It loads SKU details and prices from the purchases repository,
 * reads the styling config, relays gift timer states from GiftInteractor and starts the purchase
 * flow. Each attach clears the timer, re-subscribes to state and prices and re-enables purchases.
 * The last detach clears the interactor and the shared CompositeDisposable. Loaded prices are
 * cached in two strings, so a later attach shows them at once.
 */
package com.cysavio.facefitness.monet.ui.gift.hurry

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.SkuDetails
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.local.repo.pay.model.Subscription
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.interact.gift.GiftInteractor
import com.cysavio.facefitness.monet.interact.gift.GiftState
import com.cysavio.facefitness.remote.res.config.UiConfigRepository

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class HurryUpGiftPresenter(private val appContext: Context,
                           private val payRepo: PurchasesRepository,
                           private val configRepo: UiConfigRepository,
                           private val navRepo: NavigationRepository,
                           private val interactor: GiftInteractor,
                           private val schedulers: SchedulersHolder) : MvpPresenter<HurryUpGiftScreen>() {

    companion object {
        private const val LOGTAG = "Face-Gift"
    }

    /**
     * Guards against a second purchase flow while one is pending; it is false until the first
     * attach.
     */
    private var canSubscribe = false
    private val disposable = CompositeDisposable()
    private var priceOrdinary = ""
    private var priceGift = ""
    /**
     * Keyed by SKU id; the fragment reads the gift entry before logging revenue.
     */
    var skuDetails = HashMap<String, SkuDetails>()
        private set

    override fun attachView(view: HurryUpGiftScreen) {
        // Called on the attaching view directly, before super attaches it, so this call bypasses
        // the view state.
        view.clearRemainTime()
        super.attachView(view)

        subscribeState()
        subscribePrice()
        canSubscribe = true
    }

    override fun detachView(view: HurryUpGiftScreen?) {
        // Teardown runs only when the last attached view leaves, so another attached view keeps
        // its timer and subscriptions.
        if (attachedViews.size == 1) {
            interactor.clear()
            disposable.clear()
        }
        super.detachView(view)
    }

    fun subscribeSkuDetails() {
        payRepo.singleSkuDetails()
            .ioAndThenUi(schedulers) { hashMap ->
                skuDetails.clear()
                skuDetails = hashMap
                viewState.onSkuDetailsLoaded()
            }
            .subscribe()
    }

    fun onSubscribeRequested(activity: Activity) {
        if (!canSubscribe) return

        canSubscribe = false

        payRepo.requestPurchase(activity, getSub()) { success ->
            canSubscribe = true

            if (success) {
                interactor.cancelTimer()
                navRepo.navigateBack()
            }
        }
    }

    fun onDetailRequested() {
        interactor.requestInfo()
    }

    fun requestInitialConfig() {
        val config = configRepo.config.gift
        viewState.applyInitialConfig(config)
    }

    private fun getSub(): Subscription {
        return payRepo.giftSubscription(appContext)
    }

    private fun subscribeState() {
        disposable.add(
            interactor.observableState()
                .ioAndThenUi(schedulers) { state ->
                    when (state) {
                        is GiftState.SuggestedWithTimer -> viewState.updateRemainTime(state.remainTime)
                        is GiftState.NotSuggested -> viewState.updateRemainTime(0)
                        is GiftState.Suggested -> viewState.clearRemainTime()
                    }
                }
                .subscribe()
        )
    }

    private fun subscribePrice() {
        // Empty strings mean prices are not loaded yet; once cached, a re-attach shows them
        // without fetching.
        if (priceOrdinary.length > 0 && priceGift.length > 0) {
            viewState.showPrices(priceOrdinary, priceGift)
            return
        }
        disposable.add(
            payRepo.singlePrices()
                .delay(1L, TimeUnit.SECONDS)
                .ioAndThenUi(schedulers) { prices ->
                    val ordinarySubId = appContext.getString(R.string.sub_id_6month)
                    val giftSubId = appContext.getString(R.string.sub_id_gift)
                    showPrices(prices[ordinarySubId], prices[giftSubId])
                }
                .subscribe()
        )
    }

    private fun showPrices(ordinary: Price?, gift: Price?) {
        // Prices are cached and shown only when both SKU ids resolve. Otherwise nothing is shown
        // and the cache stays empty, so the next attach fetches again.
        if (ordinary != null && gift != null) {
            priceOrdinary = ordinary.localized
            priceGift = gift.localized
            viewState.showPrices(priceOrdinary, priceGift)
        } else {
            Log.e(LOGTAG, "Missing one of the 6 month prices")
        }

    }
}
