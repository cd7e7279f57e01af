/*
 * Produces an ExerciseVoiceInteractor from a SettingsRepository and an Analytician via
 * InteractorsProvidingModule.exerciseVoiceInteractor. The Providers stay unresolved until get(),
 * which fetches both values in that order. It then hands them to the static method, which calls
 * the module and refuses a null result.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.interact.ex.ExerciseVoiceInteractor;
import com.cysavio.facefitness.domain.analyt.Analytician;
import com.cysavio.facefitness.domain.sets.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsProvidingModule_ExerciseVoiceInteractorFactory implements Factory<ExerciseVoiceInteractor> {
  private final InteractorsProvidingModule module;

  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<Analytician> analyticianProvider;

  public InteractorsProvidingModule_ExerciseVoiceInteractorFactory(
      InteractorsProvidingModule module, Provider<SettingsRepository> settingsRepoProvider,
      Provider<Analytician> analyticianProvider) {
    this.module = module;
    this.settingsRepoProvider = settingsRepoProvider;
    this.analyticianProvider = analyticianProvider;
  }

  @Override
  public ExerciseVoiceInteractor get() {
    // No instance is kept here; each call resolves both Providers again and runs the module method
    // again.
    return exerciseVoiceInteractor(module, settingsRepoProvider.get(), analyticianProvider.get());
  }

  public static InteractorsProvidingModule_ExerciseVoiceInteractorFactory create(
      InteractorsProvidingModule module, Provider<SettingsRepository> settingsRepoProvider,
      Provider<Analytician> analyticianProvider) {
    return new InteractorsProvidingModule_ExerciseVoiceInteractorFactory(module, settingsRepoProvider, analyticianProvider);
  }

  public static ExerciseVoiceInteractor exerciseVoiceInteractor(
      InteractorsProvidingModule instance, SettingsRepository settingsRepository,
      Analytician analytician) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.exerciseVoiceInteractor(settingsRepository, analytician));
  }
}
