/*
 * Supplies ChocolateWomanPresenter instances for dependency injection by asking MonetizationModule
 * to build one from an application Context, a PurchasesRepository, a SubscriptionsInteractor, a
 * NavigationRepository and a SchedulersHolder. The factory keeps one Provider per dependency. On
 * each call, get() pulls a value from every provider in that order and hands them to the static
 * helper, which forwards to the module method and rejects a null result.
 */
package com.cysavio.facefitness.monet.di.module;

import android.content.Context;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;
import com.cysavio.facefitness.monet.interact.sub.SubscriptionsInteractor;
import com.cysavio.facefitness.monet.ui.sub.choco.ChocolateWomanPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonetizationModule_ChocolateWomanPresenterFactory implements Factory<ChocolateWomanPresenter> {
  /**
   * Module whose chocolateWomanPresenter method does the actual construction.
   */
  private final MonetizationModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PurchasesRepository> payRepoProvider;

  private final Provider<SubscriptionsInteractor> subscriptionsInteractorProvider;

  private final Provider<NavigationRepository> navRepoProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public MonetizationModule_ChocolateWomanPresenterFactory(MonetizationModule module,
      Provider<Context> appContextProvider, Provider<PurchasesRepository> payRepoProvider,
      Provider<SubscriptionsInteractor> subscriptionsInteractorProvider,
      Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.payRepoProvider = payRepoProvider;
    this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
    this.navRepoProvider = navRepoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ChocolateWomanPresenter get() {
    // Every call asks each provider again, so whether dependencies are shared between presenters
    // depends on how those providers are scoped.
    return chocolateWomanPresenter(module, appContextProvider.get(), payRepoProvider.get(), subscriptionsInteractorProvider.get(), navRepoProvider.get(), schedulersProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, so the provider wiring is done in one call.
   */
  public static MonetizationModule_ChocolateWomanPresenterFactory create(MonetizationModule module,
      Provider<Context> appContextProvider, Provider<PurchasesRepository> payRepoProvider,
      Provider<SubscriptionsInteractor> subscriptionsInteractorProvider,
      Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new MonetizationModule_ChocolateWomanPresenterFactory(module, appContextProvider, payRepoProvider, subscriptionsInteractorProvider, navRepoProvider, schedulersProvider);
  }

  public static ChocolateWomanPresenter chocolateWomanPresenter(MonetizationModule instance,
      Context appContext, PurchasesRepository payRepo,
      SubscriptionsInteractor subscriptionsInteractor, NavigationRepository navRepo,
      SchedulersHolder schedulers) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.chocolateWomanPresenter(appContext, payRepo, subscriptionsInteractor, navRepo, schedulers));
  }
}
