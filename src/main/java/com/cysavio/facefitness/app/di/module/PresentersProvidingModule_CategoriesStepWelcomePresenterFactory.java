/*
 * Supplies CategoriesStepWelcomePresenter instances by calling
 * PresentersProvidingModule.categoriesStepWelcomePresenter. The constructor or create stores the
 * module and four dependency providers. Each get() resolves the application Context,
 * SettingsRepository, WelcomeInteractor and SchedulersHolder from those providers and passes them
 * through the static proxy, which forwards to the module and rejects a null result. Nothing is
 * cached here, so every get() builds through the module again.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor;
import com.cysavio.facefitness.app.ui.welcome.step_categories.CategoriesStepWelcomePresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.sets.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_CategoriesStepWelcomePresenterFactory implements Factory<CategoriesStepWelcomePresenter> {
  /**
   * The module whose provider method does the actual construction; the same instance receives
   * every call made through this factory.
   */
  private final PresentersProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<WelcomeInteractor> welcomeInteractorProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_CategoriesStepWelcomePresenterFactory(
      PresentersProvidingModule module, Provider<Context> appContextProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.welcomeInteractorProvider = welcomeInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public CategoriesStepWelcomePresenter get() {
    // Providers are queried only here, at request time, in Java's left-to-right argument order:
    // Context, then settings, interactor and schedulers. An exception from any of them propagates
    // before the module is called.
    return categoriesStepWelcomePresenter(
        module,
        appContextProvider.get(),
        settingsRepoProvider.get(),
        welcomeInteractorProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Static equivalent of the constructor that adds no checks, so a null provider only fails later,
   * when get() dereferences it.
   */
  public static PresentersProvidingModule_CategoriesStepWelcomePresenterFactory create(
      PresentersProvidingModule module, Provider<Context> appContextProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_CategoriesStepWelcomePresenterFactory(
        module, appContextProvider, settingsRepoProvider, welcomeInteractorProvider, schedulersProvider);
  }

  /** Proxies {@link PresentersProvidingModule#categoriesStepWelcomePresenter(Context, SettingsRepository, WelcomeInteractor, SchedulersHolder)}. */
  public static CategoriesStepWelcomePresenter categoriesStepWelcomePresenter(
      PresentersProvidingModule instance, Context appContext,
      SettingsRepository settingsRepo, WelcomeInteractor welcomeInteractor,
      SchedulersHolder schedulers) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null;
    // otherwise the presenter is returned unchanged.
    return Preconditions.checkNotNullFromProvides(
        instance.categoriesStepWelcomePresenter(
            appContext, settingsRepo, welcomeInteractor, schedulers));
  }
}
