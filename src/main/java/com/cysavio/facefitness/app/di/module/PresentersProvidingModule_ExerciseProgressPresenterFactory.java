/*
 * Supplies ExerciseProgressPresenter objects by forwarding a SettingsRepository,
 * NavigationRepository, ExerciseStateInteractor, ExerciseVoiceInteractor and SchedulersHolder to
 * PresentersProvidingModule.exerciseProgressPresenter. The constructor and create() only record
 * the module and the five providers. Resolution is deferred to get(), which asks every provider
 * again on each call and then invokes the module. The static exerciseProgressPresenter method
 * skips the providers for callers that already hold the objects. Both routes throw when the module
 * returns null.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor;
import com.cysavio.facefitness.app.interact.ex.ExerciseVoiceInteractor;
import com.cysavio.facefitness.app.ui.ex.progress.ExerciseProgressPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.sets.SettingsRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_ExerciseProgressPresenterFactory implements Factory<ExerciseProgressPresenter> {
  /**
   * Target of the exerciseProgressPresenter call in get(); a null module here fails only when
   * get() is first invoked, not at construction.
   */
  private final PresentersProvidingModule module;

  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  /**
   * The state and voice interactors are requested from separate providers, so the module receives
   * whatever each provider hands back at that moment.
   */
  private final Provider<ExerciseStateInteractor> exerciseStateInteractorProvider;

  private final Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_ExerciseProgressPresenterFactory(
      PresentersProvidingModule module,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<ExerciseStateInteractor> exerciseStateInteractorProvider,
      Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    // Plain assignment with no validation; the order of constructor parameters mirrors the order
    // the module method expects.
    this.module = module;
    this.settingsRepoProvider = settingsRepoProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.exerciseStateInteractorProvider = exerciseStateInteractorProvider;
    this.exerciseVoiceInteractorProvider = exerciseVoiceInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ExerciseProgressPresenter get() {
    // Arguments resolve left to right: settings, navigation, state interactor, voice interactor,
    // then schedulers. A provider that throws stops the sequence, so later providers are not
    // queried and no presenter is made. A null result from the module raises a
    // NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(
        module.exerciseProgressPresenter(
          settingsRepoProvider.get(),
          navigationRepositoryProvider.get(),
          exerciseStateInteractorProvider.get(),
          exerciseVoiceInteractorProvider.get(),
          schedulersProvider.get()));
  }

  /**
   * Static wrapper around the constructor that yields a fresh factory per call with the providers
   * still unresolved.
   */
  public static PresentersProvidingModule_ExerciseProgressPresenterFactory create(
      PresentersProvidingModule module,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<ExerciseStateInteractor> exerciseStateInteractorProvider,
      Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_ExerciseProgressPresenterFactory(
        module,
        settingsRepoProvider,
        navigationRepositoryProvider,
        exerciseStateInteractorProvider,
        exerciseVoiceInteractorProvider,
        schedulersProvider);
  }

  /**
   * Same construction and null check as get(), but the caller supplies the five objects directly
   * instead of providers.
   */
  public static ExerciseProgressPresenter exerciseProgressPresenter(
      PresentersProvidingModule instance,
      SettingsRepository settingsRepo,
      NavigationRepository navigationRepository,
      ExerciseStateInteractor exerciseStateInteractor,
      ExerciseVoiceInteractor exerciseVoiceInteractor,
      SchedulersHolder schedulers) {
    return Preconditions.checkNotNullFromProvides(
        instance.exerciseProgressPresenter(
            settingsRepo,
            navigationRepository,
            exerciseStateInteractor,
            exerciseVoiceInteractor,
            schedulers));
  }
}
