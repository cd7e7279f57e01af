/*
 * Supplies OrdinaryWelcomePresenter objects by handing a SynchronizationRepository,
 * SchedulersHolder and WelcomeInteractor to PresentersProvidingModule.ordinaryWelcomePresenter.
 * The constructor or create() keeps the module and three providers unresolved. get() queries them
 * in that order on every call and runs the module again. The static ordinaryWelcomePresenter
 * method builds from existing objects. Both paths throw on a null presenter.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor;
import com.cysavio.facefitness.app.ui.welcome.ordinary.OrdinaryWelcomePresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_OrdinaryWelcomePresenterFactory implements Factory<OrdinaryWelcomePresenter> {
  /**
   * Receiver of the ordinaryWelcomePresenter call; a null here surfaces only when get() runs.
   */
  private final PresentersProvidingModule module;

  private final Provider<SynchronizationRepository> syncRepoProvider;

  /**
   * Schedulers sit between the sync repository and the welcome interactor, matching the module
   * method's parameter order.
   */
  private final Provider<SchedulersHolder> schedulersProvider;

  private final Provider<WelcomeInteractor> welcomeInteractorProvider;

  public PresentersProvidingModule_OrdinaryWelcomePresenterFactory(
      PresentersProvidingModule module,
      Provider<SynchronizationRepository> syncRepoProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<WelcomeInteractor> welcomeInteractorProvider) {
    this.module = module;
    this.syncRepoProvider = syncRepoProvider;
    this.schedulersProvider = schedulersProvider;
    this.welcomeInteractorProvider = welcomeInteractorProvider;
  }

  @Override
  public OrdinaryWelcomePresenter get() {
    // Sync repository, schedulers, then welcome interactor are resolved; if one throws, the later
    // ones and the module are skipped. A null module result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.ordinaryWelcomePresenter(
          syncRepoProvider.get(), schedulersProvider.get(), welcomeInteractorProvider.get()));
  }

  /**
   * Static counterpart of the constructor returning a new factory per call, with no checks.
   */
  public static PresentersProvidingModule_OrdinaryWelcomePresenterFactory create(
      PresentersProvidingModule module,
      Provider<SynchronizationRepository> syncRepoProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<WelcomeInteractor> welcomeInteractorProvider) {
    return new PresentersProvidingModule_OrdinaryWelcomePresenterFactory(
        module,
        syncRepoProvider,
        schedulersProvider,
        welcomeInteractorProvider);
  }

  /**
   * Skips provider lookup for callers that already hold the three objects, keeping the null check
   * on the result.
   */
  public static OrdinaryWelcomePresenter ordinaryWelcomePresenter(
      PresentersProvidingModule instance,
      SynchronizationRepository syncRepo,
      SchedulersHolder schedulers,
      WelcomeInteractor welcomeInteractor) {
    return Preconditions.checkNotNullFromProvides(
        instance.ordinaryWelcomePresenter(syncRepo, schedulers, welcomeInteractor));
  }
}
