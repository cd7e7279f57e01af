/*
 * Supplies WelcomeStepsContainerPresenter instances by passing a welcome interactor and a
 * schedulers holder to the module's welcomeStepsContainerPresenter method. The factory stores the
 * two providers at construction. It resolves them only when get() is called, and it does so each
 * time. The static proxy calls the module and throws on a null result, and no presenter is cached
 * in this class.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor;
import com.cysavio.facefitness.app.ui.welcome.steps.WelcomeStepsContainerPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_WelcomeStepsContainerPresenterFactory implements Factory<WelcomeStepsContainerPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<WelcomeInteractor> welcomeInteractorProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_WelcomeStepsContainerPresenterFactory(PresentersProvidingModule module,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.welcomeInteractorProvider = welcomeInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Resolves the interactor first and the schedulers second, then delegates to the proxy. Every
   * call ends in a new call to the module method.
   */
  @Override
  public WelcomeStepsContainerPresenter get() {
    return welcomeStepsContainerPresenter(module, welcomeInteractorProvider.get(), schedulersProvider.get());
  }

  public static PresentersProvidingModule_WelcomeStepsContainerPresenterFactory create(PresentersProvidingModule module,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_WelcomeStepsContainerPresenterFactory(module, welcomeInteractorProvider, schedulersProvider);
  }

  /** Proxies {@link PresentersProvidingModule#welcomeStepsContainerPresenter(WelcomeInteractor, SchedulersHolder)}. */
  public static WelcomeStepsContainerPresenter welcomeStepsContainerPresenter(
      PresentersProvidingModule instance, WelcomeInteractor welcomeInteractor,
      SchedulersHolder schedulers) {
    // Rejects a null presenter from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.welcomeStepsContainerPresenter(welcomeInteractor, schedulers));
  }
}
