/*
 * Builds ProgramDayPresenter objects for Dagger by pulling an application Context, the exercises,
 * program-days and navigation repositories, and a SchedulersHolder from their providers. It then
 * hands them to the module's programDayPresenter method. get() resolves the providers and
 * delegates to the static programDayPresenter helper, which refuses a null result. create()
 * mirrors the constructor. No instance is cached, so each get() repeats the whole resolution.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.ui.main.day.ProgramDayPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.day.ProgramDaysRepository;
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_ProgramDayPresenterFactory implements Factory<ProgramDayPresenter> {
  private final PresentersProvidingModule module;

  /**
   * Provider of the Context passed to the module as appContext; the factory itself makes no use of
   * the Context.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<ExercisesRepository> exRepoProvider;

  private final Provider<ProgramDaysRepository> daysRepoProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_ProgramDayPresenterFactory(
      PresentersProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<ExercisesRepository> exRepoProvider,
      Provider<ProgramDaysRepository> daysRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.exRepoProvider = exRepoProvider;
    this.daysRepoProvider = daysRepoProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ProgramDayPresenter get() {
    // Arguments are resolved left to right, so the Context comes first, then exercises, days,
    // navigation and schedulers; a failure in any provider stops the call before a presenter is
    // built.
    return programDayPresenter(module, appContextProvider.get(), exRepoProvider.get(), daysRepoProvider.get(), navigationRepositoryProvider.get(), schedulersProvider.get());
  }

  public static PresentersProvidingModule_ProgramDayPresenterFactory create(
      PresentersProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<ExercisesRepository> exRepoProvider,
      Provider<ProgramDaysRepository> daysRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    // Static counterpart of the constructor with the same parameter order; swapping two providers
    // of the same type would still compile, so the order must match the constructor.
    return new PresentersProvidingModule_ProgramDayPresenterFactory(module, appContextProvider, exRepoProvider, daysRepoProvider, navigationRepositoryProvider, schedulersProvider);
  }

  public static ProgramDayPresenter programDayPresenter(PresentersProvidingModule instance,
      Context appContext, ExercisesRepository exRepo, ProgramDaysRepository daysRepo,
      NavigationRepository navRepo, SchedulersHolder schedulers) {
    // Wraps the module call in Dagger's null check: a null return from programDayPresenter becomes
    // a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.programDayPresenter(appContext, exRepo, daysRepo, navRepo, schedulers));
  }
}
