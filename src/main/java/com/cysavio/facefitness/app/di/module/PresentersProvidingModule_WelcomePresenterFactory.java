/*
 * Supplies WelcomePresenter instances by resolving seven dependencies and forwarding them to the
 * module's welcomePresenter method. Those dependencies are the sync, purchases, UI config,
 * notifications and navigation repositories, plus the welcome interactor and the schedulers
 * holder. The constructor and create only store the providers. Each get() call resolves every one
 * of them afresh, in a fixed order, before the module runs. The static proxy is the only path to
 * the module, and it converts a null result into an exception, so callers never receive null.
 * Sharing of the presenter or of its dependencies is decided by the providers and by any outside
 * scoping, not here.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor;
import com.cysavio.facefitness.app.ui.welcome.WelcomePresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.notify.NotificationsRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository;
import com.cysavio.facefitness.remote.res.config.UiConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_WelcomePresenterFactory implements Factory<WelcomePresenter> {
  /**
   * Module that performs the construction. The static proxy calls it with the seven resolved
   * values on every get().
   */
  private final PresentersProvidingModule module;

  /**
   * Providers are kept unresolved until get(), so building this factory has no side effects on the
   * repositories.
   */
  private final Provider<SynchronizationRepository> syncRepoProvider;

  private final Provider<PurchasesRepository> payRepoProvider;

  private final Provider<UiConfigRepository> configRepoProvider;

  private final Provider<NotificationsRepository> notifyRepoProvider;

  private final Provider<WelcomeInteractor> welcomeInteractorProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_WelcomePresenterFactory(PresentersProvidingModule module,
      Provider<SynchronizationRepository> syncRepoProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<UiConfigRepository> configRepoProvider,
      Provider<NotificationsRepository> notifyRepoProvider,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.syncRepoProvider = syncRepoProvider;
    this.payRepoProvider = payRepoProvider;
    this.configRepoProvider = configRepoProvider;
    this.notifyRepoProvider = notifyRepoProvider;
    this.welcomeInteractorProvider = welcomeInteractorProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Arguments are evaluated left to right: sync, purchases, config, notifications, interactor,
   * navigation, schedulers. An exception from an earlier provider prevents the later ones from
   * being asked for a value.
   */
  @Override
  public WelcomePresenter get() {
    return welcomePresenter(module, syncRepoProvider.get(), payRepoProvider.get(), configRepoProvider.get(), notifyRepoProvider.get(), welcomeInteractorProvider.get(), navigationRepositoryProvider.get(), schedulersProvider.get());
  }

  /**
   * Static equivalent of the constructor, with parameters in the same order as the
   * welcomePresenter proxy's arguments after the module.
   */
  public static PresentersProvidingModule_WelcomePresenterFactory create(PresentersProvidingModule module,
      Provider<SynchronizationRepository> syncRepoProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<UiConfigRepository> configRepoProvider,
      Provider<NotificationsRepository> notifyRepoProvider,
      Provider<WelcomeInteractor> welcomeInteractorProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_WelcomePresenterFactory(module, syncRepoProvider, payRepoProvider, configRepoProvider, notifyRepoProvider, welcomeInteractorProvider, navigationRepositoryProvider, schedulersProvider);
  }

  /** Proxies {@link PresentersProvidingModule#welcomePresenter(SynchronizationRepository, PurchasesRepository, UiConfigRepository, NotificationsRepository, WelcomeInteractor, NavigationRepository, SchedulersHolder)}. */
  public static WelcomePresenter welcomePresenter(PresentersProvidingModule instance,
      SynchronizationRepository syncRepo, PurchasesRepository payRepo,
      UiConfigRepository configRepo, NotificationsRepository notifyRepo,
      WelcomeInteractor welcomeInteractor, NavigationRepository navigationRepository,
      SchedulersHolder schedulers) {
    // Throws a NullPointerException if the module returns null, keeping the non-null contract of
    // get().
    return Preconditions.checkNotNullFromProvides(instance.welcomePresenter(syncRepo, payRepo, configRepo, notifyRepo, welcomeInteractor, navigationRepository, schedulers));
  }
}
