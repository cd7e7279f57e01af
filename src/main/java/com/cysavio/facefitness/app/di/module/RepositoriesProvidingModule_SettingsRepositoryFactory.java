/*
 * Builds a SettingsRepository from the application Context by calling
 * RepositoriesProvidingModule.settingsRepository. The Context is resolved on every get(), and a
 * null from the module becomes an exception.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.domain.sets.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesProvidingModule_SettingsRepositoryFactory
    implements Factory<SettingsRepository> {
  private final RepositoriesProvidingModule module;

  private final Provider<Context> appContextProvider;

  public RepositoriesProvidingModule_SettingsRepositoryFactory(
      RepositoriesProvidingModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  /**
   * No caching happens here. Each call resolves the Context again and asks the module for a
   * repository again.
   */
  @Override
  public SettingsRepository get() {
    return settingsRepository(module, appContextProvider.get());
  }

  public static RepositoriesProvidingModule_SettingsRepositoryFactory create(
      RepositoriesProvidingModule module, Provider<Context> appContextProvider) {
    return new RepositoriesProvidingModule_SettingsRepositoryFactory(module, appContextProvider);
  }

  public static SettingsRepository settingsRepository(
      RepositoriesProvidingModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.settingsRepository(appContext));
  }
}
