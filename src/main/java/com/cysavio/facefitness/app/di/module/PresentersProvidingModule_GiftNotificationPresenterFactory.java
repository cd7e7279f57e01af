/*
 * Supplies GiftNotificationPresenter objects by passing a NavigationRepository, GiftInteractor and
 * SchedulersHolder to PresentersProvidingModule.giftNotificationPresenter. Building the factory
 * through the constructor or create() only stores the module and providers. Every get() resolves
 * the three providers in order and calls the module afresh. The static giftNotificationPresenter
 * method takes ready objects instead, with the same null check.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.ui.main.gift.GiftNotificationPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.monet.interact.gift.GiftInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_GiftNotificationPresenterFactory implements Factory<GiftNotificationPresenter> {
  /**
   * Receiver of the giftNotificationPresenter call; it must be non-null before get() is used.
   */
  private final PresentersProvidingModule module;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<GiftInteractor> giftInteractorProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * Keeps the providers unresolved, so constructing this factory triggers no dependency creation.
   */
  public PresentersProvidingModule_GiftNotificationPresenterFactory(
      PresentersProvidingModule module,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<GiftInteractor> giftInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.giftInteractorProvider = giftInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public GiftNotificationPresenter get() {
    // Navigation, then gift interactor, then schedulers are resolved; if one throws, the rest are
    // skipped and no presenter is built. A null module result ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.giftNotificationPresenter(
          navigationRepositoryProvider.get(), giftInteractorProvider.get(), schedulersProvider.get()));
  }

  /**
   * Wraps the constructor, giving a new factory per call with no validation of the arguments.
   */
  public static PresentersProvidingModule_GiftNotificationPresenterFactory create(
      PresentersProvidingModule module,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<GiftInteractor> giftInteractorProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_GiftNotificationPresenterFactory(
        module,
        navigationRepositoryProvider,
        giftInteractorProvider,
        schedulersProvider);
  }

  /**
   * Calls the module with caller-supplied objects, bypassing providers, and still rejects a null
   * result.
   */
  public static GiftNotificationPresenter giftNotificationPresenter(
      PresentersProvidingModule instance,
      NavigationRepository navigationRepository,
      GiftInteractor giftInteractor,
      SchedulersHolder schedulers) {
    return Preconditions.checkNotNullFromProvides(
        instance.giftNotificationPresenter(navigationRepository, giftInteractor, schedulers));
  }
}
