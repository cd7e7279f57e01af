/*
 * Supplies GiftInfoPresenter instances for dependency injection through
 * MonetizationModule.giftIntoPresenter, built from an application Context, a PurchasesRepository
 * and a SchedulersHolder. On each call, get() fetches those three from their providers and passes
 * them to the static helper, which forwards to the module and rejects a null result.
 */
package com.cysavio.facefitness.monet.di.module;

import android.content.Context;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;
import com.cysavio.facefitness.monet.ui.gift.info.GiftInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonetizationModule_GiftIntoPresenterFactory implements Factory<GiftInfoPresenter> {
  /**
   * Module whose giftIntoPresenter method does the actual construction.
   */
  private final MonetizationModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PurchasesRepository> payRepoProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public MonetizationModule_GiftIntoPresenterFactory(MonetizationModule module,
      Provider<Context> appContextProvider, Provider<PurchasesRepository> payRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.payRepoProvider = payRepoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public GiftInfoPresenter get() {
    // Each call fetches fresh values from all three providers before building.
    return giftIntoPresenter(module, appContextProvider.get(), payRepoProvider.get(), schedulersProvider.get());
  }

  public static MonetizationModule_GiftIntoPresenterFactory create(MonetizationModule module,
      Provider<Context> appContextProvider, Provider<PurchasesRepository> payRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new MonetizationModule_GiftIntoPresenterFactory(module, appContextProvider, payRepoProvider, schedulersProvider);
  }

  public static GiftInfoPresenter giftIntoPresenter(MonetizationModule instance,
      Context appContext, PurchasesRepository payRepo, SchedulersHolder schedulers) {
    // A null returned by the module method raises NullPointerException here instead of being
    // handed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.giftIntoPresenter(appContext, payRepo, schedulers));
  }
}
