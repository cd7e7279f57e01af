/*
 * Builds a ProgressRepository from the application Context by calling
 * RepositoriesProvidingModule.progressRepository. It resolves the Context on each get() and throws
 * if the module returns null.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.local.repo.progress.ProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesProvidingModule_ProgressRepositoryFactory
    implements Factory<ProgressRepository> {
  private final RepositoriesProvidingModule module;

  private final Provider<Context> appContextProvider;

  public RepositoriesProvidingModule_ProgressRepositoryFactory(
      RepositoriesProvidingModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  /**
   * Gets a fresh Context from the provider each time and keeps no result, so repeated calls reach
   * the module again.
   */
  @Override
  public ProgressRepository get() {
    return progressRepository(module, appContextProvider.get());
  }

  public static RepositoriesProvidingModule_ProgressRepositoryFactory create(
      RepositoriesProvidingModule module, Provider<Context> appContextProvider) {
    return new RepositoriesProvidingModule_ProgressRepositoryFactory(module, appContextProvider);
  }

  public static ProgressRepository progressRepository(
      RepositoriesProvidingModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.progressRepository(appContext));
  }
}
