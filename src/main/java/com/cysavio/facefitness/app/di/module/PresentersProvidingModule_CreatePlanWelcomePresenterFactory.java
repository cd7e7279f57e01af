/*
 * Provides CreatePlanWelcomePresenter through
 * PresentersProvidingModule.createPlanWelcomePresenter, taking the application Context,
 * WelcomeInteractor and SchedulersHolder from three providers. get() resolves them at request time
 * and routes them through the static proxy, which requires a non-null result. No
 * SettingsRepository is involved in this binding.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor;
import com.cysavio.facefitness.app.ui.welcome.plan1.CreatePlanWelcomePresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_CreatePlanWelcomePresenterFactory implements Factory<CreatePlanWelcomePresenter> {
  private final PresentersProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<WelcomeInteractor> welcomeInteractorProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_CreatePlanWelcomePresenterFactory(
      PresentersProvidingModule module, Provider<Context> appContextProvider,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.welcomeInteractorProvider = welcomeInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public CreatePlanWelcomePresenter get() {
    // Each call takes values from the providers again; whether those values are shared instances
    // depends on how the providers were bound, not on this class.
    return createPlanWelcomePresenter(
        module,
        appContextProvider.get(),
        welcomeInteractorProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Mirrors the constructor argument for argument; callers that already hold resolved dependencies
   * can skip the factory and call the static proxy directly.
   */
  public static PresentersProvidingModule_CreatePlanWelcomePresenterFactory create(
      PresentersProvidingModule module, Provider<Context> appContextProvider,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_CreatePlanWelcomePresenterFactory(
        module, appContextProvider, welcomeInteractorProvider, schedulersProvider);
  }

  /** Proxies {@link PresentersProvidingModule#createPlanWelcomePresenter(Context, WelcomeInteractor, SchedulersHolder)}. */
  public static CreatePlanWelcomePresenter createPlanWelcomePresenter(
      PresentersProvidingModule instance, Context appContext,
      WelcomeInteractor welcomeInteractor, SchedulersHolder schedulers) {
    // Passes context, interactor and schedulers in the module method's order, and throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.createPlanWelcomePresenter(appContext, welcomeInteractor, schedulers));
  }
}
