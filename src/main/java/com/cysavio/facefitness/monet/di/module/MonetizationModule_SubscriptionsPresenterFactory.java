/*
 * Supplies SubscriptionsPresenter instances by passing a navigation repository, a subscriptions
 * interactor and a schedulers holder to the module's subscriptionsPresenter method. The three
 * providers are stored when the factory is built and are resolved only when get() runs, once per
 * call and in that order. The static subscriptionsPresenter method carries out the delegation and
 * guards against a null result, so it can also be called directly with already-resolved values.
 */
package com.cysavio.facefitness.monet.di.module;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.monet.interact.sub.SubscriptionsInteractor;
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonetizationModule_SubscriptionsPresenterFactory
        implements Factory<SubscriptionsPresenter> {
    private final MonetizationModule module;

    private final Provider<NavigationRepository> navRepoProvider;

    /**
     * This provider is resolved on each get() call. The same SubscriptionsInteractor type also
     * feeds MilkWomanPresenter through its factory, so whether the two presenters share one
     * interactor rests on what this provider returns.
     */
    private final Provider<SubscriptionsInteractor> subscriptionsInteractorProvider;

    private final Provider<SchedulersHolder> schedulersProvider;

    public MonetizationModule_SubscriptionsPresenterFactory(
            MonetizationModule module,
            Provider<NavigationRepository> navRepoProvider,
            Provider<SubscriptionsInteractor> subscriptionsInteractorProvider,
            Provider<SchedulersHolder> schedulersProvider) {
        this.module = module;
        this.navRepoProvider = navRepoProvider;
        this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public SubscriptionsPresenter get() {
        // The navigation repository goes first and the interactor second, which is the order both
        // the static method and the module method take them in.
        return subscriptionsPresenter(
                module,
                navRepoProvider.get(),
                subscriptionsInteractorProvider.get(),
                schedulersProvider.get());
    }

    public static MonetizationModule_SubscriptionsPresenterFactory create(
            MonetizationModule module,
            Provider<NavigationRepository> navRepoProvider,
            Provider<SubscriptionsInteractor> subscriptionsInteractorProvider,
            Provider<SchedulersHolder> schedulersProvider) {
        return new MonetizationModule_SubscriptionsPresenterFactory(
                module, navRepoProvider, subscriptionsInteractorProvider, schedulersProvider);
    }

    public static SubscriptionsPresenter subscriptionsPresenter(
            MonetizationModule instance,
            NavigationRepository navigationRepository,
            SubscriptionsInteractor subsInteractororNav,
            SchedulersHolder schedulersHolder) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // presenter obtained from get() is never null.
        return Preconditions.checkNotNullFromProvides(instance.subscriptionsPresenter(
                navigationRepository, subsInteractororNav, schedulersHolder));
    }
}
