/*
 * Supplies GiftPresenter instances for dependency injection by calling
 * MonetizationModule.giftPresenter with a GiftInteractor, a NavigationRepository and a
 * SchedulersHolder. On each call, get() pulls one value from each provider and passes them to the
 * static helper, which forwards to the module and rejects a null result.
 */
package com.cysavio.facefitness.monet.di.module;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.monet.interact.gift.GiftInteractor;
import com.cysavio.facefitness.monet.ui.gift.GiftPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonetizationModule_GiftPresenterFactory implements Factory<GiftPresenter> {
  /**
   * Module whose giftPresenter method does the actual construction.
   */
  private final MonetizationModule module;

  private final Provider<GiftInteractor> giftInteractorProvider;

  private final Provider<NavigationRepository> navRepoProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public MonetizationModule_GiftPresenterFactory(MonetizationModule module,
      Provider<GiftInteractor> giftInteractorProvider, Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.giftInteractorProvider = giftInteractorProvider;
    this.navRepoProvider = navRepoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public GiftPresenter get() {
    // Providers are queried on every call, so reuse of their values depends on how each provider
    // is scoped.
    return giftPresenter(module, giftInteractorProvider.get(), navRepoProvider.get(), schedulersProvider.get());
  }

  public static MonetizationModule_GiftPresenterFactory create(MonetizationModule module,
      Provider<GiftInteractor> giftInteractorProvider, Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    // Static entry point equivalent to the constructor.
    return new MonetizationModule_GiftPresenterFactory(module, giftInteractorProvider, navRepoProvider, schedulersProvider);
  }

  public static GiftPresenter giftPresenter(MonetizationModule instance,
      GiftInteractor giftInteractor, NavigationRepository navRepo, SchedulersHolder schedulers) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.giftPresenter(giftInteractor, navRepo, schedulers));
  }
}
