/*
 * Builds ExerciseDetailPresenter by resolving SettingsRepository, NavigationRepository,
 * AdvertisementRepository, ExerciseStateInteractor, ExerciseVoiceInteractor, SchedulersHolder and
 * UiConfigRepository. It passes them to PresentersProvidingModule.exerciseDetailPresenter. The
 * constructor or create stores the providers, and get() resolves them at request time before
 * routing them through the static proxy, which rejects a null result. No Context is injected in
 * this binding, and the UI config repository comes last, after schedulers.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor;
import com.cysavio.facefitness.app.interact.ex.ExerciseVoiceInteractor;
import com.cysavio.facefitness.app.ui.ex.detail.ExerciseDetailPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.ads.AdvertisementRepository;
import com.cysavio.facefitness.domain.sets.SettingsRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.remote.res.config.UiConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_ExerciseDetailPresenterFactory implements Factory<ExerciseDetailPresenter> {
  private final PresentersProvidingModule module;

  /**
   * The settings repository is the first argument to the module; no application Context precedes
   * it here.
   */
  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<AdvertisementRepository> adsRepoProvider;

  private final Provider<ExerciseStateInteractor> exerciseStateInteractorProvider;

  private final Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * The UI config repository is resolved last in get() and passed as the module's final argument.
   */
  private final Provider<UiConfigRepository> configRepoProvider;

  public PresentersProvidingModule_ExerciseDetailPresenterFactory(
      PresentersProvidingModule module, Provider<SettingsRepository> settingsRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<AdvertisementRepository> adsRepoProvider,
      Provider<ExerciseStateInteractor> exerciseStateInteractorProvider,
      Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<UiConfigRepository> configRepoProvider) {
    this.module = module;
    this.settingsRepoProvider = settingsRepoProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.adsRepoProvider = adsRepoProvider;
    this.exerciseStateInteractorProvider = exerciseStateInteractorProvider;
    this.exerciseVoiceInteractorProvider = exerciseVoiceInteractorProvider;
    this.schedulersProvider = schedulersProvider;
    this.configRepoProvider = configRepoProvider;
  }

  @Override
  public ExerciseDetailPresenter get() {
    // Resolves the seven providers left to right, settings first and config last. A throwing
    // provider prevents the rest from being queried, and no presenter is built.
    return exerciseDetailPresenter(
        module,
        settingsRepoProvider.get(),
        navigationRepositoryProvider.get(),
        adsRepoProvider.get(),
        exerciseStateInteractorProvider.get(),
        exerciseVoiceInteractorProvider.get(),
        schedulersProvider.get(),
        configRepoProvider.get());
  }

  /**
   * Only wraps the constructor; nothing is validated or resolved until get().
   */
  public static PresentersProvidingModule_ExerciseDetailPresenterFactory create(
      PresentersProvidingModule module, Provider<SettingsRepository> settingsRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<AdvertisementRepository> adsRepoProvider,
      Provider<ExerciseStateInteractor> exerciseStateInteractorProvider,
      Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<UiConfigRepository> configRepoProvider) {
    return new PresentersProvidingModule_ExerciseDetailPresenterFactory(
        module, settingsRepoProvider, navigationRepositoryProvider, adsRepoProvider, exerciseStateInteractorProvider, exerciseVoiceInteractorProvider, schedulersProvider, configRepoProvider);
  }

  /** Proxies {@link PresentersProvidingModule#exerciseDetailPresenter(SettingsRepository, NavigationRepository, AdvertisementRepository, ExerciseStateInteractor, ExerciseVoiceInteractor, SchedulersHolder, UiConfigRepository)}. */
  public static ExerciseDetailPresenter exerciseDetailPresenter(
      PresentersProvidingModule instance, SettingsRepository settingsRepo,
      NavigationRepository navigationRepository, AdvertisementRepository adsRepo,
      ExerciseStateInteractor exerciseStateInteractor,
      ExerciseVoiceInteractor exerciseVoiceInteractor, SchedulersHolder schedulers,
      UiConfigRepository configRepo) {
    // Passes the arguments in the module method's own order, then throws NullPointerException if
    // the module returned null.
    return Preconditions.checkNotNullFromProvides(
        instance.exerciseDetailPresenter(
            settingsRepo,
            navigationRepository,
            adsRepo,
            exerciseStateInteractor,
            exerciseVoiceInteractor,
            schedulers,
            configRepo));
  }
}
