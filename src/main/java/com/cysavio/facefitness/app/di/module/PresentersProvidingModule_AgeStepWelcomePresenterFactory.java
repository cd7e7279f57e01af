/*
 * Builds an AgeStepWelcomePresenter from a SettingsRepository, a WelcomeInteractor and a
 * SchedulersHolder, each drawn from its provider when get is called and handed to
 * PresentersProvidingModule.ageStepWelcomePresenter. Only the module and the three providers are
 * stored at construction, so each dependency is resolved lazily.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor;
import com.cysavio.facefitness.app.ui.welcome.step_age.AgeStepWelcomePresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.sets.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_AgeStepWelcomePresenterFactory implements Factory<AgeStepWelcomePresenter> {
  private final PresentersProvidingModule module;

  private final Provider<SettingsRepository> settingsRepoProvider;

  /**
   * Supplies the interactor argument; each get asks this provider again, so whether the same
   * interactor is reused depends on the provider.
   */
  private final Provider<WelcomeInteractor> welcomeInteractorProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_AgeStepWelcomePresenterFactory(PresentersProvidingModule module, Provider<SettingsRepository> settingsRepoProvider, Provider<WelcomeInteractor> welcomeInteractorProvider, Provider<SchedulersHolder> schedulersProvider) {  
    this.module = module;
    this.settingsRepoProvider = settingsRepoProvider;
    this.welcomeInteractorProvider = welcomeInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override 
  public AgeStepWelcomePresenter get() {  
    // Arguments are evaluated left to right, so the repository is fetched before the interactor
    // and the schedulers; no result is cached between calls.
    return ageStepWelcomePresenter(module, settingsRepoProvider.get(), welcomeInteractorProvider.get(), schedulersProvider.get());
  }

  public static PresentersProvidingModule_AgeStepWelcomePresenterFactory create(PresentersProvidingModule module, Provider<SettingsRepository> settingsRepoProvider, Provider<WelcomeInteractor> welcomeInteractorProvider, Provider<SchedulersHolder> schedulersProvider) {  
    return new PresentersProvidingModule_AgeStepWelcomePresenterFactory(module, settingsRepoProvider, welcomeInteractorProvider, schedulersProvider);
  }

  /** Proxies {@link PresentersProvidingModule#ageStepWelcomePresenter(SettingsRepository, WelcomeInteractor, SchedulersHolder)}. */
  public static AgeStepWelcomePresenter ageStepWelcomePresenter(PresentersProvidingModule instance, SettingsRepository settingsRepo, WelcomeInteractor interactor, SchedulersHolder schedulers) {
    // A null presenter from the module makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.ageStepWelcomePresenter(settingsRepo, interactor, schedulers));
  }
}
