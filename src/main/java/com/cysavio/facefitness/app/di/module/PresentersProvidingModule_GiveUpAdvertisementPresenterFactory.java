/*
 * Builds GiveUpAdvertisementPresenter objects by forwarding an AdvertisementRepository,
 * NavigationRepository, SchedulersHolder and UiConfigRepository to
 * PresentersProvidingModule.giveUpAdvertisementPresenter. The constructor and create() just record
 * the module and four providers. get() resolves all four on each call, in that order, and calls
 * the module again. The static giveUpAdvertisementPresenter method uses objects already built.
 * Both paths throw if the module returns null.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.ui.ex.ads.GiveUpAdvertisementPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.ads.AdvertisementRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.remote.res.config.UiConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_GiveUpAdvertisementPresenterFactory implements Factory<GiveUpAdvertisementPresenter> {
  /**
   * The presenter comes from an instance method on this module, so a null module fails at the
   * first get() rather than here.
   */
  private final PresentersProvidingModule module;

  private final Provider<AdvertisementRepository> adsRepoProvider;

  private final Provider<NavigationRepository> navRepoProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * Unlike the other dependencies, the UI config repository comes last, after schedulers, in both
   * the constructor and the module call.
   */
  private final Provider<UiConfigRepository> uiConfigRepositoryProvider;

  public PresentersProvidingModule_GiveUpAdvertisementPresenterFactory(
      PresentersProvidingModule module,
      Provider<AdvertisementRepository> adsRepoProvider,
      Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<UiConfigRepository> uiConfigRepositoryProvider) {
    this.module = module;
    this.adsRepoProvider = adsRepoProvider;
    this.navRepoProvider = navRepoProvider;
    this.schedulersProvider = schedulersProvider;
    this.uiConfigRepositoryProvider = uiConfigRepositoryProvider;
  }

  @Override
  public GiveUpAdvertisementPresenter get() {
    // Resolution order is ads repository, navigation, schedulers, then UI config; a provider that
    // throws stops the chain before the module runs. checkNotNullFromProvides raises a
    // NullPointerException on a null presenter.
    return Preconditions.checkNotNullFromProvides(
        module.giveUpAdvertisementPresenter(
          adsRepoProvider.get(),
          navRepoProvider.get(),
          schedulersProvider.get(),
          uiConfigRepositoryProvider.get()));
  }

  /**
   * Returns a fresh factory around the given providers and checks none of them.
   */
  public static PresentersProvidingModule_GiveUpAdvertisementPresenterFactory create(
      PresentersProvidingModule module,
      Provider<AdvertisementRepository> adsRepoProvider,
      Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<UiConfigRepository> uiConfigRepositoryProvider) {
    return new PresentersProvidingModule_GiveUpAdvertisementPresenterFactory(
        module,
        adsRepoProvider,
        navRepoProvider,
        schedulersProvider,
        uiConfigRepositoryProvider);
  }

  /**
   * Takes the four objects directly, skipping provider lookup, and applies the same null check to
   * the presenter.
   */
  public static GiveUpAdvertisementPresenter giveUpAdvertisementPresenter(
      PresentersProvidingModule instance,
      AdvertisementRepository adsRepo,
      NavigationRepository navRepo,
      SchedulersHolder schedulers,
      UiConfigRepository uiConfigRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.giveUpAdvertisementPresenter(adsRepo, navRepo, schedulers, uiConfigRepository));
  }
}
