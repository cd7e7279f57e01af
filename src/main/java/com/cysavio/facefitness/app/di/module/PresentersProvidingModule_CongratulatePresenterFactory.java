/*
 * Supplies CongratulatePresenter instances by resolving a NavigationRepository and a
 * SchedulersHolder from their providers on each get() and handing them, through the static proxy,
 * to PresentersProvidingModule.congratulatePresenter. A null return from the module becomes a
 * NullPointerException, and each get() calls the module again.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.ui.congrat.CongratulatePresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_CongratulatePresenterFactory implements Factory<CongratulatePresenter> {
  private final PresentersProvidingModule module;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_CongratulatePresenterFactory(
      PresentersProvidingModule module, Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public CongratulatePresenter get() {
    // The navigation repository is fetched before schedulers, matching the module method's
    // parameter order; both are resolved here, not at construction.
    return congratulatePresenter(module, navigationRepositoryProvider.get(), schedulersProvider.get());
  }

  /**
   * Only wraps the constructor; the two providers are stored without validation.
   */
  public static PresentersProvidingModule_CongratulatePresenterFactory create(
      PresentersProvidingModule module, Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_CongratulatePresenterFactory(
        module, navigationRepositoryProvider, schedulersProvider);
  }

  /** Proxies {@link PresentersProvidingModule#congratulatePresenter(NavigationRepository, SchedulersHolder)}. */
  public static CongratulatePresenter congratulatePresenter(
      PresentersProvidingModule instance, NavigationRepository navigationRepository,
      SchedulersHolder schedulers) {
    // A null from the module fails here rather than surfacing later in whatever code receives the
    // presenter.
    return Preconditions.checkNotNullFromProvides(
        instance.congratulatePresenter(navigationRepository, schedulers));
  }
}
