/*
 * Builds an ExerciseStateInteractor from seven dependencies: the application Context, the
 * settings, programs, exercises and notifications repositories, an Analytician and a
 * SchedulersHolder. The constructor only stores the module and the Providers, so nothing is
 * resolved until get(). get() pulls one value from each Provider and passes them to the static
 * exerciseStateInteractor method. That method forwards them to
 * InteractorsProvidingModule.exerciseStateInteractor and rejects a null result.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.analyt.Analytician;
import com.cysavio.facefitness.domain.notify.NotificationsRepository;
import com.cysavio.facefitness.domain.sets.SettingsRepository;
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository;
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsProvidingModule_ExerciseStateInteractorFactory implements Factory<ExerciseStateInteractor> {
  /**
   * The module instance whose provides method builds the interactor; every get() call goes through
   * this same instance.
   */
  private final InteractorsProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<ProgramsRepository> progsRepoProvider;

  private final Provider<ExercisesRepository> exercisesRepoProvider;

  private final Provider<NotificationsRepository> notifyRepoProvider;

  private final Provider<Analytician> analyticianProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * The Providers are only stored here and not called, so constructing this factory resolves none
   * of the dependencies.
   */
  public InteractorsProvidingModule_ExerciseStateInteractorFactory(
      InteractorsProvidingModule module, Provider<Context> appContextProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<ProgramsRepository> progsRepoProvider,
      Provider<ExercisesRepository> exercisesRepoProvider,
      Provider<NotificationsRepository> notifyRepoProvider,
      Provider<Analytician> analyticianProvider, Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.progsRepoProvider = progsRepoProvider;
    this.exercisesRepoProvider = exercisesRepoProvider;
    this.notifyRepoProvider = notifyRepoProvider;
    this.analyticianProvider = analyticianProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ExerciseStateInteractor get() {
    // Java evaluates arguments left to right, so the Providers are asked in parameter order,
    // Context first and SchedulersHolder last; the module method runs again on every get().
    return exerciseStateInteractor(module, appContextProvider.get(), settingsRepoProvider.get(), progsRepoProvider.get(), exercisesRepoProvider.get(), notifyRepoProvider.get(), analyticianProvider.get(), schedulersProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eight arguments in the same order.
   */
  public static InteractorsProvidingModule_ExerciseStateInteractorFactory create(
      InteractorsProvidingModule module, Provider<Context> appContextProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<ProgramsRepository> progsRepoProvider,
      Provider<ExercisesRepository> exercisesRepoProvider,
      Provider<NotificationsRepository> notifyRepoProvider,
      Provider<Analytician> analyticianProvider, Provider<SchedulersHolder> schedulersProvider) {
    return new InteractorsProvidingModule_ExerciseStateInteractorFactory(module, appContextProvider, settingsRepoProvider, progsRepoProvider, exercisesRepoProvider, notifyRepoProvider, analyticianProvider, schedulersProvider);
  }

  public static ExerciseStateInteractor exerciseStateInteractor(InteractorsProvidingModule instance,
      Context appContext, SettingsRepository settingsRepository,
      ProgramsRepository progsRepository, ExercisesRepository exercisesRepository,
      NotificationsRepository notifyRepository, Analytician analytician,
      SchedulersHolder schedulers) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on to whatever requested the interactor.
    return Preconditions.checkNotNullFromProvides(instance.exerciseStateInteractor(appContext, settingsRepository, progsRepository, exercisesRepository, notifyRepository, analytician, schedulers));
  }
}
