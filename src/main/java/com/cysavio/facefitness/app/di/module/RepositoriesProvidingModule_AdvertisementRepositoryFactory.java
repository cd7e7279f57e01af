/*
 * Supplies AdvertisementRepository instances by resolving an application context, a purchases
 * repository and a UI config repository, then calling the module's advertisementRepository method.
 * The providers are only stored at construction and are asked for values on each get() call. The
 * static proxy guarantees a non-null result by throwing when the module returns null. Any
 * single-instance behaviour must come from outside this factory.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.domain.ads.AdvertisementRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;
import com.cysavio.facefitness.remote.res.config.UiConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesProvidingModule_AdvertisementRepositoryFactory implements Factory<AdvertisementRepository> {
  /**
   * Module that builds the repository. It is reused for every get() through the static proxy.
   */
  private final RepositoriesProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PurchasesRepository> payRepoProvider;

  private final Provider<UiConfigRepository> configRepositoryProvider;

  public RepositoriesProvidingModule_AdvertisementRepositoryFactory(
      RepositoriesProvidingModule module, Provider<Context> appContextProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<UiConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.payRepoProvider = payRepoProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Resolves context, purchases repository and config repository in argument order. A failure in
   * an earlier provider stops the later ones and the module call.
   */
  @Override
  public AdvertisementRepository get() {
    return advertisementRepository(module, appContextProvider.get(), payRepoProvider.get(), configRepositoryProvider.get());
  }

  public static RepositoriesProvidingModule_AdvertisementRepositoryFactory create(RepositoriesProvidingModule module,
      Provider<Context> appContextProvider, Provider<PurchasesRepository> payRepoProvider,
      Provider<UiConfigRepository> configRepositoryProvider) {
    return new RepositoriesProvidingModule_AdvertisementRepositoryFactory(module, appContextProvider, payRepoProvider, configRepositoryProvider);
  }

  /** Proxies {@link RepositoriesProvidingModule#advertisementRepository(Context, PurchasesRepository, UiConfigRepository)}. */
  public static AdvertisementRepository advertisementRepository(RepositoriesProvidingModule instance,
      Context appContext, PurchasesRepository payRepo, UiConfigRepository configRepository) {
    // Throws a NullPointerException when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.advertisementRepository(appContext, payRepo, configRepository));
  }
}
