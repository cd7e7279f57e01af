/*
 * Supplies PlanReadyWelcomePresenter objects by passing a single WelcomeInteractor to
 * PresentersProvidingModule.planReadyWelcomePresenter. The constructor or create() only records
 * the module and the provider. Each get() resolves the interactor and calls the module again,
 * while the static planReadyWelcomePresenter method accepts an interactor directly. A null
 * presenter is rejected on both paths.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor;
import com.cysavio.facefitness.app.ui.welcome.plan2.PlanReadyWelcomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_PlanReadyWelcomePresenterFactory implements Factory<PlanReadyWelcomePresenter> {
  /**
   * Must be non-null before get() runs, since the presenter comes from an instance method on it.
   */
  private final PresentersProvidingModule module;

  private final Provider<WelcomeInteractor> welcomeInteractorProvider;

  public PresentersProvidingModule_PlanReadyWelcomePresenterFactory(
      PresentersProvidingModule module,
      Provider<WelcomeInteractor> welcomeInteractorProvider) {
    this.module = module;
    this.welcomeInteractorProvider = welcomeInteractorProvider;
  }

  @Override
  public PlanReadyWelcomePresenter get() {
    // If the interactor provider throws, the module is never called; a null module result becomes
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.planReadyWelcomePresenter(welcomeInteractorProvider.get()));
  }

  /**
   * Returns a fresh factory each call without checking its arguments.
   */
  public static PresentersProvidingModule_PlanReadyWelcomePresenterFactory create(
      PresentersProvidingModule module,
      Provider<WelcomeInteractor> welcomeInteractorProvider) {
    return new PresentersProvidingModule_PlanReadyWelcomePresenterFactory(
        module,
        welcomeInteractorProvider);
  }

  /**
   * Calls the module with a supplied interactor, bypassing the provider, and applies the same null
   * check.
   */
  public static PlanReadyWelcomePresenter planReadyWelcomePresenter(
      PresentersProvidingModule instance,
      WelcomeInteractor welcomeInteractor) {
    return Preconditions.checkNotNullFromProvides(
        instance.planReadyWelcomePresenter(welcomeInteractor));
  }
}
