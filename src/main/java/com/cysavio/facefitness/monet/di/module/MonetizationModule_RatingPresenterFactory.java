/*
 * Provides RatingPresenter instances by combining the module with providers for the rating
 * interactor, the navigation repository and a schedulers holder. Construction only stores these
 * references. Each get() resolves all three and forwards them to the static ratingPresenter
 * method, which calls the module's ratingPresenter method and rejects a null result. The factory
 * keeps no instance of its own, so repeated get() calls go back to the module every time.
 */
package com.cysavio.facefitness.monet.di.module;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.monet.interact.rate.RatingInteractor;
import com.cysavio.facefitness.monet.ui.rate.RatingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonetizationModule_RatingPresenterFactory implements Factory<RatingPresenter> {
    private final MonetizationModule module;

    /**
     * This is the same interactor type that MonetizationModule_RatingInteractorFactory produces.
     * Whether this presenter and RateUsPresenter see one shared interactor depends on what this
     * provider returns.
     */
    private final Provider<RatingInteractor> ratingInteractorProvider;

    private final Provider<NavigationRepository> navRepoProvider;

    private final Provider<SchedulersHolder> schedulersProvider;

    public MonetizationModule_RatingPresenterFactory(
            MonetizationModule module,
            Provider<RatingInteractor> ratingInteractorProvider,
            Provider<NavigationRepository> navRepoProvider,
            Provider<SchedulersHolder> schedulersProvider) {
        this.module = module;
        this.ratingInteractorProvider = ratingInteractorProvider;
        this.navRepoProvider = navRepoProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public RatingPresenter get() {
        // The arguments are resolved in declaration order: interactor first, then the navigation
        // repository, then the schedulers holder.
        return ratingPresenter(
                module,
                ratingInteractorProvider.get(),
                navRepoProvider.get(),
                schedulersProvider.get());
    }

    public static MonetizationModule_RatingPresenterFactory create(
            MonetizationModule module,
            Provider<RatingInteractor> ratingInteractorProvider,
            Provider<NavigationRepository> navRepoProvider,
            Provider<SchedulersHolder> schedulersProvider) {
        return new MonetizationModule_RatingPresenterFactory(
                module, ratingInteractorProvider, navRepoProvider, schedulersProvider);
    }

    public static RatingPresenter ratingPresenter(
            MonetizationModule instance,
            RatingInteractor ratingInteractor,
            NavigationRepository navigationRepository,
            SchedulersHolder schedulersHolder) {
        // A null from the module becomes a NullPointerException here, so get() never returns null.
        return Preconditions.checkNotNullFromProvides(
                instance.ratingPresenter(ratingInteractor, navigationRepository, schedulersHolder));
    }
}
