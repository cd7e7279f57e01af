/*
 * Builds ExerciseCommonPresenter from eight dependencies and hands them to
 * PresentersProvidingModule.exerciseCommonPresenter. They are the application Context,
 * NavigationRepository, AdvertisementRepository, ExerciseStateInteractor, ExerciseVoiceInteractor,
 * RatingStorage, DestinationStorage and SchedulersHolder. Providers are captured by the
 * constructor or create and resolved only inside get(), which then calls the static proxy. The
 * proxy forwards to the module and fails at once if the module returns null; no instance is kept
 * between calls.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor;
import com.cysavio.facefitness.app.interact.ex.ExerciseVoiceInteractor;
import com.cysavio.facefitness.app.ui.common.nav.DestinationStorage;
import com.cysavio.facefitness.app.ui.ex.ExerciseCommonPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.ads.AdvertisementRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.monet.interact.rate.RatingStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_ExerciseCommonPresenterFactory implements Factory<ExerciseCommonPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  /**
   * The advertisement repository is passed third, right after navigation.
   */
  private final Provider<AdvertisementRepository> adsRepoProvider;

  private final Provider<ExerciseStateInteractor> exerciseStateInteractorProvider;

  /**
   * State and voice interactors come from separate providers and are resolved one after the other,
   * state first.
   */
  private final Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider;

  private final Provider<RatingStorage> ratingStorageProvider;

  /**
   * Destination storage is passed second to last, just before schedulers.
   */
  private final Provider<DestinationStorage> destStorageProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_ExerciseCommonPresenterFactory(
      PresentersProvidingModule module, Provider<Context> appContextProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<AdvertisementRepository> adsRepoProvider,
      Provider<ExerciseStateInteractor> exerciseStateInteractorProvider,
      Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider,
      Provider<RatingStorage> ratingStorageProvider,
      Provider<DestinationStorage> destStorageProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.adsRepoProvider = adsRepoProvider;
    this.exerciseStateInteractorProvider = exerciseStateInteractorProvider;
    this.exerciseVoiceInteractorProvider = exerciseVoiceInteractorProvider;
    this.ratingStorageProvider = ratingStorageProvider;
    this.destStorageProvider = destStorageProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ExerciseCommonPresenter get() {
    // Each of the eight providers is called once per get(), left to right. If one throws, the
    // later ones are skipped and the module is never invoked.
    return exerciseCommonPresenter(
        module,
        appContextProvider.get(),
        navigationRepositoryProvider.get(),
        adsRepoProvider.get(),
        exerciseStateInteractorProvider.get(),
        exerciseVoiceInteractorProvider.get(),
        ratingStorageProvider.get(),
        destStorageProvider.get(),
        schedulersProvider.get());
  }

  /**
   * Stores the eight providers without checking them; a null one surfaces as a
   * NullPointerException from get().
   */
  public static PresentersProvidingModule_ExerciseCommonPresenterFactory create(
      PresentersProvidingModule module, Provider<Context> appContextProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<AdvertisementRepository> adsRepoProvider,
      Provider<ExerciseStateInteractor> exerciseStateInteractorProvider,
      Provider<ExerciseVoiceInteractor> exerciseVoiceInteractorProvider,
      Provider<RatingStorage> ratingStorageProvider,
      Provider<DestinationStorage> destStorageProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_ExerciseCommonPresenterFactory(
        module, appContextProvider, navigationRepositoryProvider, adsRepoProvider, exerciseStateInteractorProvider, exerciseVoiceInteractorProvider, ratingStorageProvider, destStorageProvider, schedulersProvider);
  }

  /** Proxies {@link PresentersProvidingModule#exerciseCommonPresenter(Context, NavigationRepository, AdvertisementRepository, ExerciseStateInteractor, ExerciseVoiceInteractor, RatingStorage, DestinationStorage, SchedulersHolder)}. */
  public static ExerciseCommonPresenter exerciseCommonPresenter(
      PresentersProvidingModule instance, Context appContext,
      NavigationRepository navigationRepository, AdvertisementRepository adsRepo,
      ExerciseStateInteractor exerciseStateInteractor,
      ExerciseVoiceInteractor exerciseVoiceInteractor, RatingStorage ratingStorage,
      DestinationStorage destStorage, SchedulersHolder schedulers) {
    // Argument order must follow the module method's signature, which differs from the detail
    // presenter's. The result is null-checked before being returned.
    return Preconditions.checkNotNullFromProvides(
        instance.exerciseCommonPresenter(
            appContext,
            navigationRepository,
            adsRepo,
            exerciseStateInteractor,
            exerciseVoiceInteractor,
            ratingStorage,
            destStorage,
            schedulers));
  }
}
