/*
 * Supplies RateUsPresenter instances through the Dagger Factory interface. The module and two
 * providers are kept at construction, and each get() resolves the rating interactor and then the
 * schedulers holder before delegating to the module's rateUsPresenter method. Nothing is cached,
 * so every get() call reaches the module again.
 */
package com.cysavio.facefitness.monet.di.module;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.monet.interact.rate.RatingInteractor;
import com.cysavio.facefitness.monet.ui.rate.rateus.RateUsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonetizationModule_RateUsPresenterFactory implements Factory<RateUsPresenter> {
    private final MonetizationModule module;

    private final Provider<RatingInteractor> ratingInteractorProvider;

    private final Provider<SchedulersHolder> schedulersProvider;

    public MonetizationModule_RateUsPresenterFactory(
            MonetizationModule module,
            Provider<RatingInteractor> ratingInteractorProvider,
            Provider<SchedulersHolder> schedulersProvider) {
        this.module = module;
        this.ratingInteractorProvider = ratingInteractorProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public RateUsPresenter get() {
        // The providers are resolved on every call rather than once, so a provider that returns a
        // fresh object each time gives each presenter fresh arguments.
        return rateUsPresenter(
                module, ratingInteractorProvider.get(), schedulersProvider.get());
    }

    public static MonetizationModule_RateUsPresenterFactory create(
            MonetizationModule module,
            Provider<RatingInteractor> ratingInteractorProvider,
            Provider<SchedulersHolder> schedulersProvider) {
        return new MonetizationModule_RateUsPresenterFactory(
                module, ratingInteractorProvider, schedulersProvider);
    }

    public static RateUsPresenter rateUsPresenter(
            MonetizationModule instance,
            RatingInteractor ratingInteractor,
            SchedulersHolder schedulers) {
        // A null return from the module method is turned into a NullPointerException here instead
        // of being handed to the caller.
        return Preconditions.checkNotNullFromProvides(instance.rateUsPresenter(ratingInteractor, schedulers));
    }
}
