/*
 * Builds a PurchasesRepository from the application Context by calling
 * RepositoriesProvidingModule.purchasesRepository. It resolves the Context on every get() and
 * throws if the module returns null.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesProvidingModule_PurchasesRepositoryFactory
    implements Factory<PurchasesRepository> {
  private final RepositoriesProvidingModule module;

  private final Provider<Context> appContextProvider;

  public RepositoriesProvidingModule_PurchasesRepositoryFactory(
      RepositoriesProvidingModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  /**
   * Keeps no built repository. Each call resolves the Context and runs the module method again.
   */
  @Override
  public PurchasesRepository get() {
    return purchasesRepository(module, appContextProvider.get());
  }

  public static RepositoriesProvidingModule_PurchasesRepositoryFactory create(
      RepositoriesProvidingModule module, Provider<Context> appContextProvider) {
    return new RepositoriesProvidingModule_PurchasesRepositoryFactory(module, appContextProvider);
  }

  public static PurchasesRepository purchasesRepository(
      RepositoriesProvidingModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.purchasesRepository(appContext));
  }
}
