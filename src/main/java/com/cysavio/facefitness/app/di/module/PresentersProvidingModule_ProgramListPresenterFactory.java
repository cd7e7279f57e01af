/*
 * Creates ProgramListPresenter instances for Dagger from seven provided dependencies. These are an
 * application Context, programs, purchases, settings and navigation repositories, a
 * SchedulersHolder, and a ProgramsFilter supplied as the default filter. get() resolves each
 * provider and forwards to the module's programListPresenter method through a static helper, which
 * throws if the module returns null. All fields are final and no result is stored. Each get() call
 * therefore resolves the dependencies again and calls the module again.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.ui.main.progs.ProgramListPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.prog.ProgramsFilter;
import com.cysavio.facefitness.domain.sets.SettingsRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_ProgramListPresenterFactory implements Factory<ProgramListPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<ProgramsRepository> progsRepoProvider;

  /**
   * Supplies the PurchasesRepository, handed to the module as payRepo.
   */
  private final Provider<PurchasesRepository> payRepoProvider;

  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * Provider for the ProgramsFilter passed to the module; the field name marks it as the default
   * filter, but the module decides how the filter is used.
   */
  private final Provider<ProgramsFilter> defaultProgramsFilterProvider;

  public PresentersProvidingModule_ProgramListPresenterFactory(
      PresentersProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<ProgramsRepository> progsRepoProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<ProgramsFilter> defaultProgramsFilterProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.progsRepoProvider = progsRepoProvider;
    this.payRepoProvider = payRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.defaultProgramsFilterProvider = defaultProgramsFilterProvider;
  }

  @Override
  public ProgramListPresenter get() {
    // The default filter is resolved last because Java evaluates arguments left to right; every
    // provider has returned before the module method starts, and an exception in any of them means
    // no presenter is produced.
    return programListPresenter(module, appContextProvider.get(), progsRepoProvider.get(), payRepoProvider.get(), settingsRepoProvider.get(), navigationRepositoryProvider.get(), schedulersProvider.get(), defaultProgramsFilterProvider.get());
  }

  public static PresentersProvidingModule_ProgramListPresenterFactory create(
      PresentersProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<ProgramsRepository> progsRepoProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<ProgramsFilter> defaultProgramsFilterProvider) {
    // Same parameters and order as the constructor, letting wiring code obtain the factory through
    // a static call.
    return new PresentersProvidingModule_ProgramListPresenterFactory(module, appContextProvider, progsRepoProvider, payRepoProvider, settingsRepoProvider, navigationRepositoryProvider, schedulersProvider, defaultProgramsFilterProvider);
  }

  public static ProgramListPresenter programListPresenter(PresentersProvidingModule instance,
      Context appContext, ProgramsRepository progsRepo, PurchasesRepository payRepo,
      SettingsRepository settingsRepo, NavigationRepository navRepo, SchedulersHolder schedulers,
      ProgramsFilter programsFilter) {
    // The module's programListPresenter result passes through Dagger's null check, which throws a
    // NullPointerException on null so get() only ever returns a presenter.
    return Preconditions.checkNotNullFromProvides(instance.programListPresenter(appContext, progsRepo, payRepo, settingsRepo, navRepo, schedulers, programsFilter));
  }
}
