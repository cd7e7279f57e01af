/*
 * Provides SettingsPresenter objects to Dagger from six resolved dependencies. These are an
 * application Context, the settings, purchases, notifications and navigation repositories, and a
 * SchedulersHolder. It passes them to the module's settingsPresenter method. get() pulls each
 * provider in declaration order and forwards through the static helper, which throws when the
 * module returns null. Nothing is cached between calls, so each get() resolves every provider
 * again and calls the module again. Constructor and create() share one parameter order, which must
 * match the order the helper passes to the module.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.ui.main.setting.SettingsPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.notify.NotificationsRepository;
import com.cysavio.facefitness.domain.sets.SettingsRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_SettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<Context> appContextProvider;

  /**
   * Provider of the SettingsRepository, also used by the program list presenter's factory in this
   * package.
   */
  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<PurchasesRepository> purchasesRepoProvider;

  /**
   * Source of the NotificationsRepository, taken from the domain package like the settings
   * repository.
   */
  private final Provider<NotificationsRepository> notifyRepoProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_SettingsPresenterFactory(PresentersProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<PurchasesRepository> purchasesRepoProvider,
      Provider<NotificationsRepository> notifyRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.purchasesRepoProvider = purchasesRepoProvider;
    this.notifyRepoProvider = notifyRepoProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Java evaluates these provider calls left to right, so the Context is resolved first and the
    // schedulers last; the module method runs only after all six have returned, and an exception
    // in any provider stops the call with no presenter built.
    return settingsPresenter(module, appContextProvider.get(), settingsRepoProvider.get(), purchasesRepoProvider.get(), notifyRepoProvider.get(), navigationRepositoryProvider.get(), schedulersProvider.get());
  }

  public static PresentersProvidingModule_SettingsPresenterFactory create(
      PresentersProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<PurchasesRepository> purchasesRepoProvider,
      Provider<NotificationsRepository> notifyRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    // Same parameter list as the constructor, offered as a static entry so wiring code can create
    // the factory without new.
    return new PresentersProvidingModule_SettingsPresenterFactory(module, appContextProvider, settingsRepoProvider, purchasesRepoProvider, notifyRepoProvider, navigationRepositoryProvider, schedulersProvider);
  }

  public static SettingsPresenter settingsPresenter(PresentersProvidingModule instance,
      Context appContext, SettingsRepository settingsRepo, PurchasesRepository purchasesRepo,
      NotificationsRepository notifyRepo, NavigationRepository navigationRepository,
      SchedulersHolder schedulers) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException on a null module result, so
    // a settingsPresenter method that returns null fails at this point, not later where the
    // presenter is used.
    return Preconditions.checkNotNullFromProvides(instance.settingsPresenter(appContext, settingsRepo, purchasesRepo, notifyRepo, navigationRepository, schedulers));
  }
}
