/*
 * Creates ExperienceStepWelcomePresenter objects by passing a Context, SettingsRepository,
 * WelcomeInteractor and SchedulersHolder to
 * PresentersProvidingModule.experienceStepWelcomePresenter. The constructor or create() keeps the
 * module and four providers without calling them. get() resolves the providers on every call in
 * that fixed order and then invokes the module. The static experienceStepWelcomePresenter method
 * does the same from already-built objects. A null presenter is rejected on both paths.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor;
import com.cysavio.facefitness.app.ui.welcome.step_experience.ExperienceStepWelcomePresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.sets.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_ExperienceStepWelcomePresenterFactory implements Factory<ExperienceStepWelcomePresenter> {
  /**
   * The module whose instance method builds the presenter; a null value here fails only once get()
   * is called.
   */
  private final PresentersProvidingModule module;

  /**
   * Supplies the Context handed to the module first; it is fetched anew on every get().
   */
  private final Provider<Context> appContextProvider;

  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<WelcomeInteractor> welcomeInteractorProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_ExperienceStepWelcomePresenterFactory(
      PresentersProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    // Assignments only; nothing is validated or resolved here.
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.welcomeInteractorProvider = welcomeInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ExperienceStepWelcomePresenter get() {
    // Providers are asked left to right, context, settings, welcome interactor, schedulers, and an
    // exception from one prevents the later ones and the module call. checkNotNullFromProvides
    // throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(
        module.experienceStepWelcomePresenter(
          appContextProvider.get(),
          settingsRepoProvider.get(),
          welcomeInteractorProvider.get(),
          schedulersProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning a distinct factory on each call.
   */
  public static PresentersProvidingModule_ExperienceStepWelcomePresenterFactory create(
      PresentersProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_ExperienceStepWelcomePresenterFactory(
        module,
        appContextProvider,
        settingsRepoProvider,
        welcomeInteractorProvider,
        schedulersProvider);
  }

  /**
   * For callers that hold the four objects already: calls the module directly and applies the same
   * non-null check to its result.
   */
  public static ExperienceStepWelcomePresenter experienceStepWelcomePresenter(
      PresentersProvidingModule instance,
      Context appContext,
      SettingsRepository settingsRepo,
      WelcomeInteractor welcomeInteractor,
      SchedulersHolder schedulers) {
    return Preconditions.checkNotNullFromProvides(
        instance.experienceStepWelcomePresenter(
            appContext, settingsRepo, welcomeInteractor, schedulers));
  }
}
