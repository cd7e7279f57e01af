/*
 * Builds ExerciseInfoPresenter objects for the dependency graph by handing five dependencies to
 * PresentersProvidingModule.exerciseInfoPresenter. The constructor or create() only stores the
 * module and the providers. Each get() call then resolves a Context, ExercisesRepository,
 * SettingsRepository, NavigationRepository and SchedulersHolder and passes them in that order. The
 * static exerciseInfoPresenter method takes the same path with instances already in hand. Both
 * paths reject a null result from the module.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.ui.main.exinfo.ExerciseInfoPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.sets.SettingsRepository;
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_ExerciseInfoPresenterFactory implements Factory<ExerciseInfoPresenter> {
  /**
   * The presenter is built by an instance method on this object, so it must be non-null before
   * get() runs or the call fails with a NullPointerException.
   */
  private final PresentersProvidingModule module;

  /**
   * Providers are kept unresolved; nothing is fetched until get(), so creating the factory builds
   * none of the dependencies.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<ExercisesRepository> exRepoProvider;

  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_ExerciseInfoPresenterFactory(
      PresentersProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<ExercisesRepository> exRepoProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.exRepoProvider = exRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ExerciseInfoPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in this order; if
    // exRepoProvider.get() throws, the later three are never asked and the module is not called.
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.exerciseInfoPresenter(
          appContextProvider.get(),
          exRepoProvider.get(),
          settingsRepoProvider.get(),
          navigationRepositoryProvider.get(),
          schedulersProvider.get()));
  }

  /**
   * Returns a new factory on each call and checks nothing itself, so a null provider only shows up
   * when get() dereferences it.
   */
  public static PresentersProvidingModule_ExerciseInfoPresenterFactory create(
      PresentersProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<ExercisesRepository> exRepoProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_ExerciseInfoPresenterFactory(
        module,
        appContextProvider,
        exRepoProvider,
        settingsRepoProvider,
        navigationRepositoryProvider,
        schedulersProvider);
  }

  /**
   * Lets a caller holding ready instances bypass the providers while keeping the same null check
   * on the module's result.
   */
  public static ExerciseInfoPresenter exerciseInfoPresenter(
      PresentersProvidingModule instance,
      Context appContext,
      ExercisesRepository exRepo,
      SettingsRepository settingsRepo,
      NavigationRepository navigationRepository,
      SchedulersHolder schedulers) {
    return Preconditions.checkNotNullFromProvides(
        instance.exerciseInfoPresenter(
            appContext, exRepo, settingsRepo, navigationRepository, schedulers));
  }
}
