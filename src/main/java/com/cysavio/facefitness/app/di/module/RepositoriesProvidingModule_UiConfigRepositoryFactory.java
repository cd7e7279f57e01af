/*
 * Builds UiConfigRepository objects by resolving a Context, schedulers and the
 * FirebaseRemoteConfig from this app's remote config package, then passing them to
 * RepositoriesProvidingModule.uiConfigRepository. The factory holds only providers and resolves
 * all three again on every get(). The static uiConfigRepository method is the one module call and
 * refuses a null result.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.remote.res.config.FirebaseRemoteConfig;
import com.cysavio.facefitness.remote.res.config.UiConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesProvidingModule_UiConfigRepositoryFactory
    implements Factory<UiConfigRepository> {
  private final RepositoriesProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * Supplies the FirebaseRemoteConfig type from com.cysavio.facefitness.remote.res.config that the
   * module receives as its third argument.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public RepositoriesProvidingModule_UiConfigRepositoryFactory(
      RepositoriesProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.schedulersProvider = schedulersProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  /**
   * Asks the Context, schedulers and config providers in that order. A failure in an earlier one
   * means the later ones and the module are never reached.
   */
  @Override
  public UiConfigRepository get() {
    return uiConfigRepository(
        module,
        appContextProvider.get(),
        schedulersProvider.get(),
        firebaseRemoteConfigProvider.get());
  }

  /**
   * Stores the providers only. Building happens later in get().
   */
  public static RepositoriesProvidingModule_UiConfigRepositoryFactory create(
      RepositoriesProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new RepositoriesProvidingModule_UiConfigRepositoryFactory(
        module, appContextProvider, schedulersProvider, firebaseRemoteConfigProvider);
  }

  /**
   * Callers holding the three values can build directly. If the module returns null,
   * checkNotNullFromProvides throws NullPointerException.
   */
  public static UiConfigRepository uiConfigRepository(
      RepositoriesProvidingModule instance,
      Context appContext,
      SchedulersHolder schedulersHolder,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    return Preconditions.checkNotNullFromProvides(
        instance.uiConfigRepository(appContext, schedulersHolder, firebaseRemoteConfig));
  }
}
