/*
 * Provides MainTabsPresenter objects by passing a NavigationRepository, Analytician,
 * SchedulersHolder and Context to PresentersProvidingModule.mainTabsPresenter. The constructor and
 * create() only hold on to the module and providers. Each get() resolves all four providers in
 * that order and invokes the module anew. The static mainTabsPresenter method takes ready
 * instances instead, and a null presenter is refused on both paths.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.ui.main.MainTabsPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.analyt.Analytician;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_MainTabsPresenterFactory implements Factory<MainTabsPresenter> {
  /**
   * The object whose mainTabsPresenter method is called; it is not checked until get() uses it.
   */
  private final PresentersProvidingModule module;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<Analytician> analyticianProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * The Context is the last argument to the module, so it is the last dependency fetched in get().
   */
  private final Provider<Context> contextProvider;

  public PresentersProvidingModule_MainTabsPresenterFactory(
      PresentersProvidingModule module,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<Analytician> analyticianProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<Context> contextProvider) {
    // Stores references only; no provider is called during construction.
    this.module = module;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.analyticianProvider = analyticianProvider;
    this.schedulersProvider = schedulersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainTabsPresenter get() {
    // Providers resolve left to right: navigation, analytician, schedulers, context. An exception
    // from any of them prevents the remaining lookups and the module call.
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        module.mainTabsPresenter(
          navigationRepositoryProvider.get(),
          analyticianProvider.get(),
          schedulersProvider.get(),
          contextProvider.get()));
  }

  /**
   * Returns a new factory around the given providers without validating them.
   */
  public static PresentersProvidingModule_MainTabsPresenterFactory create(
      PresentersProvidingModule module,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<Analytician> analyticianProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<Context> contextProvider) {
    return new PresentersProvidingModule_MainTabsPresenterFactory(
        module,
        navigationRepositoryProvider,
        analyticianProvider,
        schedulersProvider,
        contextProvider);
  }

  /**
   * Lets callers with existing instances skip the providers; the result still goes through the
   * null check.
   */
  public static MainTabsPresenter mainTabsPresenter(
      PresentersProvidingModule instance,
      NavigationRepository navigationRepository,
      Analytician analytician,
      SchedulersHolder schedulers,
      Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.mainTabsPresenter(navigationRepository, analytician, schedulers, context));
  }
}
