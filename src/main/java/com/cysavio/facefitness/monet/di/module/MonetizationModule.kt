/*
 * Dagger module that supplies the monetization interactors and presenters, creating each object at
 * most once per module instance and returning that cached object on every later request. Every
 * provider uses the same double-checked locking on the module itself, so creations of different
 * types also wait on one another. Dagger wires cached values into later providers: the
 * subscription presenters receive the interactor from subscriptionsInteractor(), and the rating
 * interactor receives the machine from ratingStateMachine(). Repositories, schedulers, context,
 * RatingStorage and GiftInteractor have no provider here and must be bound outside this module.
 */
package com.cysavio.facefitness.monet.di.module

import android.content.Context
import com.cysavio.billing.core.BillingManager
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.rate.RatingStateMachine
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.monet.interact.gift.GiftInteractor
import com.cysavio.facefitness.monet.interact.rate.RatingInteractor
import com.cysavio.facefitness.monet.interact.rate.RatingStorage
import com.cysavio.facefitness.monet.interact.sub.SubscriptionsInteractor
import com.cysavio.facefitness.monet.ui.gift.GiftPresenter
import com.cysavio.facefitness.monet.ui.gift.hurry.HurryUpGiftPresenter
import com.cysavio.facefitness.monet.ui.gift.info.GiftInfoPresenter
import com.cysavio.facefitness.monet.ui.rate.RatingPresenter
import com.cysavio.facefitness.monet.ui.rate.rateus.RateUsPresenter
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsPresenter
import com.cysavio.facefitness.monet.ui.sub.choco.ChocolateWomanPresenter
import com.cysavio.facefitness.monet.ui.sub.milk.MilkWomanPresenter
import com.cysavio.facefitness.remote.res.config.UiConfigRepository
import dagger.Module
import dagger.Provides

@Module
class MonetizationModule {

    /**
     * Cache slots, one per provided type; each is null until its provider first runs and is never
     * set back to null afterwards.
     */
    private var interactSubscription: SubscriptionsInteractor? = null
    private var presenterSubscriptions: SubscriptionsPresenter? = null
    private var presenterMilkWoman: MilkWomanPresenter? = null
    private var presenterChocolateWoman: ChocolateWomanPresenter? = null

    private var mRatingStateMachine: RatingStateMachine? = null
    private var mRatingStorage: RatingStorage? = null
    private var interactRating: RatingInteractor? = null
    private var presenterRating: RatingPresenter? = null
    private var presenterRateUs: RateUsPresenter? = null

    private var presenterGift: GiftPresenter? = null
    private var presenterGiftInfo: GiftInfoPresenter? = null
    private var presenterHurryUp: HurryUpGiftPresenter? = null

    @Provides
    fun subscriptionsInteractor(): SubscriptionsInteractor {
        // The outer check skips locking once the value exists; the inner check inside the lock
        // stops two threads that both saw null from creating two instances.
        if (interactSubscription == null)
            synchronized(this) {
                if (interactSubscription == null)
                    interactSubscription = SubscriptionsInteractor()
            }

        // Cannot fail here, because the field was set above or on an earlier call and no code in
        // this module clears it.
        return interactSubscription!!
    }

    @Provides
    fun subscriptionsPresenter(
        navRepo: NavigationRepository,
        subscriptionsInteractor: SubscriptionsInteractor,
        schedulers: SchedulersHolder
    ): SubscriptionsPresenter {
        // Dagger resolves the subscriptionsInteractor argument through subscriptionsInteractor(),
        // so this presenter shares the same cached interactor.
        if (presenterSubscriptions == null)
            synchronized(this) {
                if (presenterSubscriptions == null)
                    // The constructor takes the interactor first and the navigation repository
                    // second, which is the reverse of this method's parameter order.
                    presenterSubscriptions =
                        SubscriptionsPresenter(
                            subscriptionsInteractor, navRepo, schedulers
                        )
            }

        return presenterSubscriptions!!
    }

    @Provides
    fun milkWomanPresenter(
        appContext: Context,
        payRepo: PurchasesRepository,
        configRepo: UiConfigRepository,
        subscriptionsInteractor: SubscriptionsInteractor,
        navRepo: NavigationRepository,
        schedulers: SchedulersHolder,
        analyticLogger: Analytician,
        billingManager: BillingManager
    ): MilkWomanPresenter {
        // Arguments passed on later calls are ignored; the cached presenter keeps the dependencies
        // it received the first time this ran.
        if (presenterMilkWoman == null)
            synchronized(this) {
                if (presenterMilkWoman == null)
                    presenterMilkWoman = MilkWomanPresenter(
                        appContext, payRepo, configRepo,
                        subscriptionsInteractor, navRepo,
                        schedulers, analyticLogger, billingManager
                    )
            }

        return presenterMilkWoman!!
    }

    @Provides
    fun chocolateWomanPresenter(
        appContext: Context,
        payRepo: PurchasesRepository,
        subscriptionsInteractor: SubscriptionsInteractor,
        navRepo: NavigationRepository,
        schedulers: SchedulersHolder
    ): ChocolateWomanPresenter {
        // Shares the cached SubscriptionsInteractor with the subscriptions and milk-woman
        // presenters built by this module.
        if (presenterChocolateWoman == null)
            synchronized(this) {
                if (presenterChocolateWoman == null)
                    presenterChocolateWoman = ChocolateWomanPresenter(
                        appContext, payRepo, subscriptionsInteractor, navRepo, schedulers
                    )
            }

        return presenterChocolateWoman!!
    }

    // Rating ---------------------------------------------------------

    @Provides
    fun ratingStateMachine(): RatingStateMachine {
        // Cached so that every RatingInteractor built here receives one and the same state
        // machine.
        if (mRatingStateMachine == null)
            synchronized(this) {
                if (mRatingStateMachine == null)
                    mRatingStateMachine = RatingStateMachine()
            }

        return mRatingStateMachine!!
    }

    @Provides
    fun ratingInteractor(
        ratingStorage: RatingStorage,
        ratingStateMachine: RatingStateMachine,
        schedulers: SchedulersHolder
    ): RatingInteractor {
        // Once created, later calls return this instance even if Dagger passes a different
        // RatingStorage or state machine.
        if (interactRating == null)
            synchronized(this) {
                if (interactRating == null)
                    interactRating = RatingInteractor(ratingStorage, ratingStateMachine, schedulers)
            }
        return interactRating!!
    }

    @Provides
    fun ratingPresenter(
        ratingInteractor: RatingInteractor,
        navRepo: NavigationRepository,
        schedulers: SchedulersHolder
    ): RatingPresenter {
        // RatingPresenter and RateUsPresenter both receive the single cached RatingInteractor, so
        // they act on the same rating state.
        if (presenterRating == null)
            synchronized(this) {
                if (presenterRating == null)
                    presenterRating = RatingPresenter(ratingInteractor, navRepo, schedulers)
            }

        return presenterRating!!
    }

    @Provides
    fun rateUsPresenter(
        ratingInteractor: RatingInteractor,
        schedulers: SchedulersHolder
    ): RateUsPresenter {
        // Unlike RatingPresenter, this presenter gets no navigation repository.
        if (presenterRateUs == null)
            synchronized(this) {
                if (presenterRateUs == null)
                    presenterRateUs = RateUsPresenter(ratingInteractor, schedulers)
            }

        return presenterRateUs!!
    }

    @Provides
    fun giftPresenter(
        giftInteractor: GiftInteractor,
        navRepo: NavigationRepository,
        schedulers: SchedulersHolder
    ): GiftPresenter {
        // GiftInteractor is not cached by this module, so GiftPresenter and HurryUpGiftPresenter
        // share one only if its outside binding returns the same instance.
        if (presenterGift == null)
            synchronized(this) {
                if (presenterGift == null)
                    presenterGift = GiftPresenter(giftInteractor, navRepo, schedulers)
            }

        return presenterGift!!
    }

    @Provides
    fun giftIntoPresenter(
        appContext: Context,
        payRepo: PurchasesRepository,
        schedulers: SchedulersHolder
    ): GiftInfoPresenter {
        // Dagger matches providers by return type, so this method serves requests for
        // GiftInfoPresenter, including getGiftInfoPresenter().
        if (presenterGiftInfo == null)
            synchronized(this) {
                if (presenterGiftInfo == null)
                    presenterGiftInfo = GiftInfoPresenter(appContext, payRepo, schedulers)
            }

        return presenterGiftInfo!!
    }

    @Provides
    fun hurryUpGiftPresenter(
        appContext: Context,
        payRepo: PurchasesRepository,
        configRepo: UiConfigRepository,
        navRepo: NavigationRepository,
        giftInteractor: GiftInteractor,
        schedulers: SchedulersHolder
    ): HurryUpGiftPresenter {
        if (presenterHurryUp == null)
            synchronized(this) {
                if (presenterHurryUp == null)
                    // The constructor order is context, purchases, config, navigation, gift
                    // interactor, schedulers, and it differs from this method's parameter order.
                    presenterHurryUp = HurryUpGiftPresenter(
                        appContext, payRepo, configRepo, navRepo, giftInteractor, schedulers
                    )
            }

        return presenterHurryUp!!
    }
}
