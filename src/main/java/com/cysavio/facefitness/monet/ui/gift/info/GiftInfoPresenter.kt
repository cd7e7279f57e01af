/*
 * Fetches the gift subscription's localized price and pushes it to the dialog. Each attach first
 * blanks the price, then looks up the gift subscription and subscribes to its single price through
 * ioAndThenUi. The resulting subscription is kept in a shared CompositeDisposable, which is
 * cleared when the last view detaches.
 */
package com.cysavio.facefitness.monet.ui.gift.info

import android.content.Context
import com.cysavio.facefitness.common.util.func.ioAndThenUi
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class GiftInfoPresenter(
    private val appContext: Context,
    private val payRepo: PurchasesRepository,
    private val schedulers: SchedulersHolder

) : MvpPresenter<GiftInfoUI>() {

    private val disposable = CompositeDisposable()

    override fun attachView(view: GiftInfoUI) {
        super.attachView(view)
        // Every attach starts a new request, so a second attached view adds another subscription
        // to the same disposable.
        subscribePrice()
    }

    override fun detachView(view: GiftInfoUI) {
        // Last attached view is leaving: stop the price subscription
        if (attachedViews.size == 1) {
            // clear, unlike dispose, leaves the CompositeDisposable usable, so a later attach can
            // add a new subscription to it.
            disposable.clear()
        }
        super.detachView(view)
    }

    private fun subscribePrice() {
        // Blanking first hides any stale price until the new one loads.
        viewState.displayPrice("")

        val giftSubscription = payRepo.giftSubscription(appContext)

        val d = payRepo.singlePrice(giftSubscription).ioAndThenUi(schedulers) { price -> viewState.displayPrice(price.localized) }
            .subscribe()

        disposable.add(d)
    }

}
