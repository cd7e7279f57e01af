/*
 * Builds NotificationsRepository objects on request by passing an application Context, settings,
 * purchases, analytics, schedulers and the Activity class of the main tabs screen to
 * RepositoriesProvidingModule.notificationsRepository. Each get() asks all six providers again and
 * keeps nothing, so any sharing of instances comes only from those providers. Every path ends in
 * the static notificationsRepository method, which calls the module and refuses a null result.
 */
package com.cysavio.facefitness.app.di.module;

import android.app.Activity;
import android.content.Context;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.analyt.Analytician;
import com.cysavio.facefitness.domain.notify.NotificationsRepository;
import com.cysavio.facefitness.domain.sets.SettingsRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesProvidingModule_NotificationsRepositoryFactory
    implements Factory<NotificationsRepository> {
  /**
   * Holds a reference to the module, not a copy, so every build runs against the module's current
   * state.
   */
  private final RepositoriesProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<SettingsRepository> setsRepoProvider;

  private final Provider<PurchasesRepository> payRepoProvider;

  private final Provider<Analytician> analytProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * Supplies a Class object, not an Activity instance, so no screen is created while the
   * repository is built.
   */
  private final Provider<Class<? extends Activity>> mainTabsScreenClassProvider;

  public RepositoriesProvidingModule_NotificationsRepositoryFactory(
      RepositoriesProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<SettingsRepository> setsRepoProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<Analytician> analytProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<Class<? extends Activity>> mainTabsScreenClassProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.setsRepoProvider = setsRepoProvider;
    this.payRepoProvider = payRepoProvider;
    this.analytProvider = analytProvider;
    this.schedulersProvider = schedulersProvider;
    this.mainTabsScreenClassProvider = mainTabsScreenClassProvider;
  }

  /**
   * Java evaluates arguments left to right, so providers are asked in the listed order. If one
   * throws, the later providers and the module are never reached.
   */
  @Override
  public NotificationsRepository get() {
    return notificationsRepository(
        module,
        appContextProvider.get(),
        setsRepoProvider.get(),
        payRepoProvider.get(),
        analytProvider.get(),
        schedulersProvider.get(),
        mainTabsScreenClassProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public static RepositoriesProvidingModule_NotificationsRepositoryFactory create(
      RepositoriesProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<SettingsRepository> setsRepoProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<Analytician> analytProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<Class<? extends Activity>> mainTabsScreenClassProvider) {
    return new RepositoriesProvidingModule_NotificationsRepositoryFactory(
        module,
        appContextProvider,
        setsRepoProvider,
        payRepoProvider,
        analytProvider,
        schedulersProvider,
        mainTabsScreenClassProvider);
  }

  /**
   * Lets a caller that already holds the values skip providers. checkNotNullFromProvides throws
   * NullPointerException when the module returns null.
   */
  public static NotificationsRepository notificationsRepository(
      RepositoriesProvidingModule instance,
      Context appContext,
      SettingsRepository setsRepo,
      PurchasesRepository payRepo,
      Analytician analyt,
      SchedulersHolder schedulers,
      Class<? extends Activity> mainTabsScreenClass) {
    return Preconditions.checkNotNullFromProvides(
        instance.notificationsRepository(
            appContext, setsRepo, payRepo, analyt, schedulers, mainTabsScreenClass));
  }
}
