/*
 * Builds DayCompletedPresenter from ProgramsRepository, PurchasesRepository, NavigationRepository
 * and SchedulersHolder by calling PresentersProvidingModule.dayCompletedPresenter. Providers are
 * stored at construction and resolved only when get() runs. Their values then pass through the
 * static proxy, which turns a null module result into a NullPointerException. No presenter is
 * cached between calls.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.ui.congrat.day.DayCompletedPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_DayCompletedPresenterFactory implements Factory<DayCompletedPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<ProgramsRepository> progsRepoProvider;

  /**
   * The purchases repository is passed second, between programs and navigation, following the
   * module method's signature.
   */
  private final Provider<PurchasesRepository> payRepoProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_DayCompletedPresenterFactory(
      PresentersProvidingModule module, Provider<ProgramsRepository> progsRepoProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.progsRepoProvider = progsRepoProvider;
    this.payRepoProvider = payRepoProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public DayCompletedPresenter get() {
    // Resolves programs, purchases, navigation and schedulers in that order at request time; an
    // exception from an earlier provider stops the later ones from being queried.
    return dayCompletedPresenter(
        module,
        progsRepoProvider.get(),
        payRepoProvider.get(),
        navigationRepositoryProvider.get(),
        schedulersProvider.get());
  }

  public static PresentersProvidingModule_DayCompletedPresenterFactory create(
      PresentersProvidingModule module, Provider<ProgramsRepository> progsRepoProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    // Nothing is validated here; a null provider only fails with NullPointerException when get()
    // calls it.
    return new PresentersProvidingModule_DayCompletedPresenterFactory(
        module, progsRepoProvider, payRepoProvider, navigationRepositoryProvider, schedulersProvider);
  }

  /** Proxies {@link PresentersProvidingModule#dayCompletedPresenter(ProgramsRepository, PurchasesRepository, NavigationRepository, SchedulersHolder)}. */
  public static DayCompletedPresenter dayCompletedPresenter(
      PresentersProvidingModule instance, ProgramsRepository progsRepo,
      PurchasesRepository payRepo, NavigationRepository navigationRepository,
      SchedulersHolder schedulers) {
    // Null-checks the module's return value and otherwise hands it back as is.
    return Preconditions.checkNotNullFromProvides(
        instance.dayCompletedPresenter(progsRepo, payRepo, navigationRepository, schedulers));
  }
}
