/*
 * Declares the Dagger subcomponent that exposes the monetization presenters built by
 * MonetizationModule and injects fields into the subscription, rating and gift activities. Callers
 * reach it through the application context, which must implement MonetizationComponentProvider.
 */
package com.cysavio.facefitness.monet.di

import android.content.Context
import com.cysavio.facefitness.monet.di.module.MonetizationModule
import com.cysavio.facefitness.monet.ui.gift.GiftActivity
import com.cysavio.facefitness.monet.ui.gift.GiftPresenter
import com.cysavio.facefitness.monet.ui.gift.hurry.HurryUpGiftPresenter
import com.cysavio.facefitness.monet.ui.gift.info.GiftInfoPresenter
import com.cysavio.facefitness.monet.ui.rate.RatingActivity
import com.cysavio.facefitness.monet.ui.rate.RatingPresenter
import com.cysavio.facefitness.monet.ui.rate.rateus.RateUsPresenter
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsPresenter
import com.cysavio.facefitness.monet.ui.sub.choco.ChocolateWomanPresenter
import com.cysavio.facefitness.monet.ui.sub.milk.MilkWomanPresenter
import dagger.Subcomponent

@Subcomponent(modules = [MonetizationModule::class])
interface MonetizationComponent {

    /**
     * Takes no arguments, so Dagger builds MonetizationModule through its no-argument constructor;
     * each create() call gets a new module and therefore fresh presenter caches.
     */
    @Subcomponent.Factory
    interface Factory {

        fun create(): MonetizationComponent
    }

    /**
     * These getters return the module's cached instances, so repeated calls on one component give
     * back the same presenter object.
     */
    fun getSubscriptionsPresenter(): SubscriptionsPresenter

    fun getMilkWomanPresenter(): MilkWomanPresenter

    fun getChocolateWomanPresenter(): ChocolateWomanPresenter

    fun getRateUsPresenter(): RateUsPresenter

    fun getRatingPresenter(): RatingPresenter

    fun getGiftPresenter(): GiftPresenter

    fun getGiftInfoPresenter(): GiftInfoPresenter

    fun getHurryUpGiftPresenter(): HurryUpGiftPresenter

    // fields injector

    fun inject(target: SubscriptionsActivity)

    fun inject(target: RatingActivity)

    fun inject(target: GiftActivity)

    companion object {

        fun fromApplicationContext(appContext: Context): MonetizationComponent {
            // Throws ClassCastException when the application context does not implement
            // MonetizationComponentProvider.
            return (appContext as MonetizationComponentProvider).monetizationComponent()
        }
    }
}
