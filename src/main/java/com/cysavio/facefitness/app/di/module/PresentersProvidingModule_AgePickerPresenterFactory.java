/*
 * Builds an AgePickerPresenter from three dependencies, a SettingsRepository, a SettingsPresenter
 * and a SchedulersHolder, each taken from its own provider at request time and passed to
 * PresentersProvidingModule.agePickerPresenter. The constructor and create only store the module
 * and the providers, so nothing is resolved until get runs.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.ui.main.setting.SettingsPresenter;
import com.cysavio.facefitness.app.ui.main.setting.age.AgePickerPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.sets.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_AgePickerPresenterFactory implements Factory<AgePickerPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<SettingsRepository> settingsRepoProvider;

  /**
   * The SettingsPresenter is taken from a provider like the other inputs; the module method
   * receives it under the parameter name externallyManagedPresenter.
   */
  private final Provider<SettingsPresenter> settingsPresenterProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_AgePickerPresenterFactory(PresentersProvidingModule module, Provider<SettingsRepository> settingsRepoProvider, Provider<SettingsPresenter> settingsPresenterProvider, Provider<SchedulersHolder> schedulersProvider) {  
    this.module = module;
    this.settingsRepoProvider = settingsRepoProvider;
    this.settingsPresenterProvider = settingsPresenterProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override 
  public AgePickerPresenter get() {  
    // The providers are asked left to right, repository first, then SettingsPresenter, then
    // schedulers, and all three are queried again on every get, since this class caches nothing.
    return agePickerPresenter(module, settingsRepoProvider.get(), settingsPresenterProvider.get(), schedulersProvider.get());
  }

  public static PresentersProvidingModule_AgePickerPresenterFactory create(PresentersProvidingModule module, Provider<SettingsRepository> settingsRepoProvider, Provider<SettingsPresenter> settingsPresenterProvider, Provider<SchedulersHolder> schedulersProvider) {  
    return new PresentersProvidingModule_AgePickerPresenterFactory(module, settingsRepoProvider, settingsPresenterProvider, schedulersProvider);
  }

  /** Proxies {@link PresentersProvidingModule#agePickerPresenter(SettingsRepository, SettingsPresenter, SchedulersHolder)}. */
  public static AgePickerPresenter agePickerPresenter(PresentersProvidingModule instance, SettingsRepository settingsRepo, SettingsPresenter externallyManagedPresenter, SchedulersHolder schedulers) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null instead of
    // a presenter.
    return Preconditions.checkNotNullFromProvides(instance.agePickerPresenter(settingsRepo, externallyManagedPresenter, schedulers));
  }
}
