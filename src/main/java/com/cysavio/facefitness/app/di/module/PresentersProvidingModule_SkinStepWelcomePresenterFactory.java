/*
 * Supplies SkinStepWelcomePresenter instances by forwarding three resolved dependencies to the
 * module's skinStepWelcomePresenter method. Both the constructor and create only store the module
 * and the settings, welcome interactor and schedulers providers. Resolution happens later, and it
 * happens again on every get() call. The static proxy is the single place where the module is
 * invoked, and it turns a null result into an exception. No instance is remembered between calls.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor;
import com.cysavio.facefitness.app.ui.welcome.step_skin.SkinStepWelcomePresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.sets.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_SkinStepWelcomePresenterFactory implements Factory<SkinStepWelcomePresenter> {
  /**
   * Module that owns the construction logic. Each get() call invokes it again through the static
   * proxy.
   */
  private final PresentersProvidingModule module;

  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<WelcomeInteractor> welcomeInteractorProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_SkinStepWelcomePresenterFactory(PresentersProvidingModule module,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.settingsRepoProvider = settingsRepoProvider;
    this.welcomeInteractorProvider = welcomeInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Resolves the settings repository, then the welcome interactor, then the schedulers, and hands
   * all three to the proxy. Two calls therefore invoke the module method twice.
   */
  @Override
  public SkinStepWelcomePresenter get() {
    return skinStepWelcomePresenter(module, settingsRepoProvider.get(), welcomeInteractorProvider.get(), schedulersProvider.get());
  }

  public static PresentersProvidingModule_SkinStepWelcomePresenterFactory create(PresentersProvidingModule module,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_SkinStepWelcomePresenterFactory(module, settingsRepoProvider, welcomeInteractorProvider, schedulersProvider);
  }

  /** Proxies {@link PresentersProvidingModule#skinStepWelcomePresenter(SettingsRepository, WelcomeInteractor, SchedulersHolder)}. */
  public static SkinStepWelcomePresenter skinStepWelcomePresenter(PresentersProvidingModule instance,
      SettingsRepository settingsRepo, WelcomeInteractor welcomeInteractor,
      SchedulersHolder schedulers) {
    // Throws a NullPointerException if the module returns null instead of a presenter.
    return Preconditions.checkNotNullFromProvides(instance.skinStepWelcomePresenter(settingsRepo, welcomeInteractor, schedulers));
  }
}
