/*
 * Supplies HelloBeautyWelcomePresenter objects built by
 * PresentersProvidingModule.helloBeautyWelcomePresenter from a WelcomeInteractor and a
 * SchedulersHolder. The constructor or create() stores the module and both providers. Each get()
 * resolves the two providers, interactor first, and calls the module again. The static
 * helloBeautyWelcomePresenter method works from ready objects, and both paths reject null.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor;
import com.cysavio.facefitness.app.ui.welcome.hello.HelloBeautyWelcomePresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_HelloBeautyWelcomePresenterFactory implements Factory<HelloBeautyWelcomePresenter> {
  /**
   * Must be non-null when get() runs, because the presenter is built by calling into it.
   */
  private final PresentersProvidingModule module;

  private final Provider<WelcomeInteractor> welcomeInteractorProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_HelloBeautyWelcomePresenterFactory(
      PresentersProvidingModule module,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.welcomeInteractorProvider = welcomeInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public HelloBeautyWelcomePresenter get() {
    // The welcome interactor is resolved before schedulers; if it throws, schedulers is never
    // requested. A null presenter from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.helloBeautyWelcomePresenter(welcomeInteractorProvider.get(), schedulersProvider.get()));
  }

  /**
   * Equivalent to the constructor, creating a new factory per call without checks.
   */
  public static PresentersProvidingModule_HelloBeautyWelcomePresenterFactory create(
      PresentersProvidingModule module,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_HelloBeautyWelcomePresenterFactory(
        module,
        welcomeInteractorProvider,
        schedulersProvider);
  }

  /**
   * Builds directly from supplied objects, skipping the providers, with the same null check.
   */
  public static HelloBeautyWelcomePresenter helloBeautyWelcomePresenter(
      PresentersProvidingModule instance,
      WelcomeInteractor welcomeInteractor,
      SchedulersHolder schedulers) {
    return Preconditions.checkNotNullFromProvides(
        instance.helloBeautyWelcomePresenter(welcomeInteractor, schedulers));
  }
}
