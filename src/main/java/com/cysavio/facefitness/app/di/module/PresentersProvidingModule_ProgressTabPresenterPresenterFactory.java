/*
 * Supplies ProgressTabPresenter objects to Dagger by fetching progress, purchases and navigation
 * repositories from providers and passing them to the module's progressTabPresenterPresenter
 * method. Unlike most presenter factories in this package, it takes no SchedulersHolder or
 * Context. get() resolves the three providers on each call and delegates to the static helper,
 * which turns a null module result into an exception.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.ui.main.progress.ProgressTabPresenter;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;
import com.cysavio.facefitness.local.repo.progress.ProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_ProgressTabPresenterPresenterFactory implements Factory<ProgressTabPresenter> {
  private final PresentersProvidingModule module;

  /**
   * Provider of the ProgressRepository, the first argument handed to the module method.
   */
  private final Provider<ProgressRepository> progressRepositoryProvider;

  private final Provider<PurchasesRepository> purchasesRepoProvider;

  private final Provider<NavigationRepository> navRepoProvider;

  public PresentersProvidingModule_ProgressTabPresenterPresenterFactory(
      PresentersProvidingModule module,
      Provider<ProgressRepository> progressRepositoryProvider,
      Provider<PurchasesRepository> purchasesRepoProvider,
      Provider<NavigationRepository> navRepoProvider) {
    this.module = module;
    this.progressRepositoryProvider = progressRepositoryProvider;
    this.purchasesRepoProvider = purchasesRepoProvider;
    this.navRepoProvider = navRepoProvider;
  }

  @Override
  public ProgressTabPresenter get() {
    // Providers are queried left to right, progress, then purchases, then navigation, and only
    // after all three succeed does the module method run.
    return progressTabPresenterPresenter(module, progressRepositoryProvider.get(), purchasesRepoProvider.get(), navRepoProvider.get());
  }

  public static PresentersProvidingModule_ProgressTabPresenterPresenterFactory create(
      PresentersProvidingModule module,
      Provider<ProgressRepository> progressRepositoryProvider,
      Provider<PurchasesRepository> purchasesRepoProvider,
      Provider<NavigationRepository> navRepoProvider) {
    // Static builder with the constructor's parameter order, so the two stay interchangeable for
    // wiring code.
    return new PresentersProvidingModule_ProgressTabPresenterPresenterFactory(module, progressRepositoryProvider, purchasesRepoProvider, navRepoProvider);
  }

  public static ProgressTabPresenter progressTabPresenterPresenter(PresentersProvidingModule instance,
      ProgressRepository progressRepository, PurchasesRepository purchasesRepository,
      NavigationRepository navigationRepository) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if
    // progressTabPresenterPresenter returns null, so the failure shows up here.
    return Preconditions.checkNotNullFromProvides(instance.progressTabPresenterPresenter(progressRepository, purchasesRepository, navigationRepository));
  }
}
