/*
 * Creates a GiftInteractor from the application Context, a PurchasesRepository, an Analytician and
 * a SchedulersHolder. The factory holds the module plus one Provider per dependency. get()
 * resolves the four Providers and delegates to the static giftInteractor, which calls
 * InteractorsProvidingModule.giftInteractor and checks the result for null. The static method can
 * also be called directly with already-resolved values, bypassing the Providers.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.analyt.Analytician;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;
import com.cysavio.facefitness.monet.interact.gift.GiftInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsProvidingModule_GiftInteractorFactory implements Factory<GiftInteractor> {
  private final InteractorsProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PurchasesRepository> payRepoProvider;

  private final Provider<Analytician> analytProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * Only stores its arguments; no Provider is invoked during construction.
   */
  public InteractorsProvidingModule_GiftInteractorFactory(InteractorsProvidingModule module,
      Provider<Context> appContextProvider, Provider<PurchasesRepository> payRepoProvider,
      Provider<Analytician> analytProvider, Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.payRepoProvider = payRepoProvider;
    this.analytProvider = analytProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public GiftInteractor get() {
    // The Providers are queried left to right: Context, purchases repository, Analytician, then
    // schedulers. Every call runs the module method again.
    return giftInteractor(module, appContextProvider.get(), payRepoProvider.get(), analytProvider.get(), schedulersProvider.get());
  }

  public static InteractorsProvidingModule_GiftInteractorFactory create(
      InteractorsProvidingModule module, Provider<Context> appContextProvider,
      Provider<PurchasesRepository> payRepoProvider, Provider<Analytician> analytProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new InteractorsProvidingModule_GiftInteractorFactory(module, appContextProvider, payRepoProvider, analytProvider, schedulersProvider);
  }

  public static GiftInteractor giftInteractor(InteractorsProvidingModule instance, Context appContext,
      PurchasesRepository payRepository, Analytician analyt, SchedulersHolder schedulers) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.giftInteractor(appContext, payRepository, analyt, schedulers));
  }
}
