/*
 * Produces ExerciseVideoPresenter objects from a NavigationRepository, an ExerciseStateInteractor
 * and a SchedulersHolder via PresentersProvidingModule.exerciseVideoPresenter. Creation through
 * the constructor or create() only stores references. Each get() call resolves the three providers
 * in argument order and runs the module method again. The static exerciseVideoPresenter method
 * accepts the objects directly, and both paths refuse a null presenter.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor;
import com.cysavio.facefitness.app.ui.ex.video.ExerciseVideoPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_ExerciseVideoPresenterFactory implements Factory<ExerciseVideoPresenter> {
  /**
   * Must be non-null when get() runs, since exerciseVideoPresenter is invoked on it.
   */
  private final PresentersProvidingModule module;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<ExerciseStateInteractor> exerciseStateInteractorProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get().
   */
  public PresentersProvidingModule_ExerciseVideoPresenterFactory(
      PresentersProvidingModule module,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<ExerciseStateInteractor> exerciseStateInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.exerciseStateInteractorProvider = exerciseStateInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ExerciseVideoPresenter get() {
    // Navigation is resolved first, then the state interactor, then schedulers; an exception from
    // any of them aborts before the module is called. A null presenter from the module is turned
    // into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.exerciseVideoPresenter(
          navigationRepositoryProvider.get(), exerciseStateInteractorProvider.get(), schedulersProvider.get()));
  }

  /**
   * Hands back a new factory wrapping the given providers and performs no checks of its own.
   */
  public static PresentersProvidingModule_ExerciseVideoPresenterFactory create(
      PresentersProvidingModule module,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<ExerciseStateInteractor> exerciseStateInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_ExerciseVideoPresenterFactory(
        module,
        navigationRepositoryProvider,
        exerciseStateInteractorProvider,
        schedulersProvider);
  }

  /**
   * Bypasses the providers for callers with ready instances; the module's result still passes the
   * null check.
   */
  public static ExerciseVideoPresenter exerciseVideoPresenter(
      PresentersProvidingModule instance,
      NavigationRepository navigationRepository,
      ExerciseStateInteractor exerciseStateInteractor,
      SchedulersHolder schedulers) {
    return Preconditions.checkNotNullFromProvides(
        instance.exerciseVideoPresenter(navigationRepository, exerciseStateInteractor, schedulers));
  }
}
