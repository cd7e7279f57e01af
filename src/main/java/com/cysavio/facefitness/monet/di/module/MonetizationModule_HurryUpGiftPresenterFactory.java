/*
 * Supplies HurryUpGiftPresenter instances for dependency injection by asking MonetizationModule to
 * build one from six dependencies: an application Context, a PurchasesRepository, a
 * UiConfigRepository, a NavigationRepository, a GiftInteractor and a SchedulersHolder. The factory
 * keeps one Provider per dependency. On each call, get() pulls a value from every provider in the
 * same order as the module method's parameters and hands them to the static helper, which forwards
 * them and rejects a null result.
 */
package com.cysavio.facefitness.monet.di.module;

import android.content.Context;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;
import com.cysavio.facefitness.monet.interact.gift.GiftInteractor;
import com.cysavio.facefitness.monet.ui.gift.hurry.HurryUpGiftPresenter;
import com.cysavio.facefitness.remote.res.config.UiConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonetizationModule_HurryUpGiftPresenterFactory implements Factory<HurryUpGiftPresenter> {
  /**
   * Module whose hurryUpGiftPresenter method does the actual construction.
   */
  private final MonetizationModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PurchasesRepository> payRepoProvider;

  private final Provider<UiConfigRepository> configRepoProvider;

  private final Provider<NavigationRepository> navRepoProvider;

  private final Provider<GiftInteractor> giftInteractorProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public MonetizationModule_HurryUpGiftPresenterFactory(MonetizationModule module,
      Provider<Context> appContextProvider, Provider<PurchasesRepository> payRepoProvider,
      Provider<UiConfigRepository> configRepoProvider,
      Provider<NavigationRepository> navRepoProvider,
      Provider<GiftInteractor> giftInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.payRepoProvider = payRepoProvider;
    this.configRepoProvider = configRepoProvider;
    this.navRepoProvider = navRepoProvider;
    this.giftInteractorProvider = giftInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public HurryUpGiftPresenter get() {
    // The argument order here must match the helper's parameter list, since several arguments are
    // passed positionally to the module method.
    return hurryUpGiftPresenter(module, appContextProvider.get(), payRepoProvider.get(), configRepoProvider.get(), navRepoProvider.get(), giftInteractorProvider.get(), schedulersProvider.get());
  }

  public static MonetizationModule_HurryUpGiftPresenterFactory create(
      MonetizationModule module, Provider<Context> appContextProvider,
      Provider<PurchasesRepository> payRepoProvider, Provider<UiConfigRepository> configRepoProvider,
      Provider<NavigationRepository> navRepoProvider,
      Provider<GiftInteractor> giftInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    // Static entry point equivalent to the constructor, so the provider wiring is done in one
    // call.
    return new MonetizationModule_HurryUpGiftPresenterFactory(module, appContextProvider, payRepoProvider, configRepoProvider, navRepoProvider, giftInteractorProvider, schedulersProvider);
  }

  public static HurryUpGiftPresenter hurryUpGiftPresenter(MonetizationModule instance,
      Context appContext, PurchasesRepository payRepo, UiConfigRepository configRepo,
      NavigationRepository navRepo, GiftInteractor giftInteractor, SchedulersHolder schedulers) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.hurryUpGiftPresenter(appContext, payRepo, configRepo, navRepo, giftInteractor, schedulers));
  }
}
