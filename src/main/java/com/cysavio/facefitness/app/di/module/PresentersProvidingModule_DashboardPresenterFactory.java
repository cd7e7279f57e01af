/*
 * Builds DashboardPresenter from seven dependencies and passes them to
 * PresentersProvidingModule.dashboardPresenter. The dependencies are the application Context,
 * ProgramsRepository, ExercisesRepository, NavigationRepository, SchedulersHolder, a default
 * ExerciseStatisticsPeriod and ExerciseRepository. The constructor or create captures the
 * providers, and get() resolves all seven at request time before routing them through the static
 * proxy, which rejects a null result. The module owns construction; this class only resolves,
 * orders and forwards the arguments.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.ui.main.dashboard.DashboardPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.ex.ExerciseRepository;
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository;
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_DashboardPresenterFactory implements Factory<DashboardPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<ProgramsRepository> programsRepositoryProvider;

  /**
   * ExercisesRepository is a different type from the ExerciseRepository held below, so mixing up
   * their positions fails to compile rather than miswiring the presenter.
   */
  private final Provider<ExercisesRepository> exercisesRepositoryProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * Supplies the statistics period value itself rather than a repository; it is resolved like
   * every other dependency on each get().
   */
  private final Provider<ExerciseStatisticsPeriod> defaultStatisticsPeriodProvider;

  private final Provider<ExerciseRepository> exerciseRepositoryProvider;

  public PresentersProvidingModule_DashboardPresenterFactory(
      PresentersProvidingModule module, Provider<Context> appContextProvider,
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<ExercisesRepository> exercisesRepositoryProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<ExerciseStatisticsPeriod> defaultStatisticsPeriodProvider,
      Provider<ExerciseRepository> exerciseRepositoryProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.programsRepositoryProvider = programsRepositoryProvider;
    this.exercisesRepositoryProvider = exercisesRepositoryProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.defaultStatisticsPeriodProvider = defaultStatisticsPeriodProvider;
    this.exerciseRepositoryProvider = exerciseRepositoryProvider;
  }

  @Override
  public DashboardPresenter get() {
    // Arguments are evaluated left to right, so the Context provider is called first and the
    // ExerciseRepository provider last. If any provider throws, the remaining providers are not
    // called and no presenter is built.
    return dashboardPresenter(
        module,
        appContextProvider.get(),
        programsRepositoryProvider.get(),
        exercisesRepositoryProvider.get(),
        navigationRepositoryProvider.get(),
        schedulersProvider.get(),
        defaultStatisticsPeriodProvider.get(),
        exerciseRepositoryProvider.get());
  }

  /**
   * Takes the module plus seven providers positionally; the order must match the constructor's,
   * which this passes straight through.
   */
  public static PresentersProvidingModule_DashboardPresenterFactory create(
      PresentersProvidingModule module, Provider<Context> appContextProvider,
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<ExercisesRepository> exercisesRepositoryProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<ExerciseStatisticsPeriod> defaultStatisticsPeriodProvider,
      Provider<ExerciseRepository> exerciseRepositoryProvider) {
    return new PresentersProvidingModule_DashboardPresenterFactory(
        module, appContextProvider, programsRepositoryProvider, exercisesRepositoryProvider, navigationRepositoryProvider, schedulersProvider, defaultStatisticsPeriodProvider, exerciseRepositoryProvider);
  }

  /** Proxies {@link PresentersProvidingModule#dashboardPresenter(Context, ProgramsRepository, ExercisesRepository, NavigationRepository, SchedulersHolder, ExerciseStatisticsPeriod, ExerciseRepository)}. */
  public static DashboardPresenter dashboardPresenter(
      PresentersProvidingModule instance, Context appContext,
      ProgramsRepository programsRepository, ExercisesRepository exercisesRepository,
      NavigationRepository navigationRepository, SchedulersHolder schedulers,
      ExerciseStatisticsPeriod defaultStatisticsPeriod, ExerciseRepository exerciseRepository) {
    // Forwards the arguments in the module's parameter order, then throws NullPointerException if
    // the module returned null.
    return Preconditions.checkNotNullFromProvides(
        instance.dashboardPresenter(
            appContext,
            programsRepository,
            exercisesRepository,
            navigationRepository,
            schedulers,
            defaultStatisticsPeriod,
            exerciseRepository));
  }
}
