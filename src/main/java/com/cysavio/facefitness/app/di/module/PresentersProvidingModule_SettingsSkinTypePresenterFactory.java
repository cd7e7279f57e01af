/*
 * Supplies SettingsSkinTypePresenter instances by delegating to the module's
 * settingsSkinTypePresenter method. The factory keeps the module and four providers. Each get()
 * call asks all four providers for a value at that moment and passes the results to the static
 * proxy, which calls the module and rejects a null result. This factory caches nothing, so whether
 * callers share one presenter depends on any scoping applied outside it. The constructor and
 * create build the same object, and neither one calls the providers.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.ui.main.setting.skin_type.SettingsSkinTypePresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.sets.SettingsRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_SettingsSkinTypePresenterFactory implements Factory<SettingsSkinTypePresenter> {
  /**
   * Module whose settingsSkinTypePresenter method does the real construction. It is passed to the
   * static proxy on every get().
   */
  private final PresentersProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_SettingsSkinTypePresenterFactory(PresentersProvidingModule module,
      Provider<Context> appContextProvider, Provider<SettingsRepository> settingsRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Resolves the context, settings repository, navigation repository and schedulers left to right.
   * It then builds a presenter through the proxy. If any provider throws, the module method is
   * never reached.
   */
  @Override
  public SettingsSkinTypePresenter get() {
    return settingsSkinTypePresenter(module, appContextProvider.get(), settingsRepoProvider.get(), navigationRepositoryProvider.get(), schedulersProvider.get());
  }

  /**
   * Static alternative to the constructor. It only stores its arguments, so providers may be wired
   * in before they can produce values.
   */
  public static PresentersProvidingModule_SettingsSkinTypePresenterFactory create(PresentersProvidingModule module,
      Provider<Context> appContextProvider, Provider<SettingsRepository> settingsRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_SettingsSkinTypePresenterFactory(module, appContextProvider, settingsRepoProvider, navigationRepositoryProvider, schedulersProvider);
  }

  /** Proxies {@link PresentersProvidingModule#settingsSkinTypePresenter(Context, SettingsRepository, NavigationRepository, SchedulersHolder)}. */
  public static SettingsSkinTypePresenter settingsSkinTypePresenter(PresentersProvidingModule instance,
      Context appContext, SettingsRepository settingsRepo,
      NavigationRepository navigationRepository, SchedulersHolder schedulers) {
    // Throws a NullPointerException when the module method returns null, so get() can never return
    // null.
    return Preconditions.checkNotNullFromProvides(instance.settingsSkinTypePresenter(appContext, settingsRepo, navigationRepository, schedulers));
  }
}
