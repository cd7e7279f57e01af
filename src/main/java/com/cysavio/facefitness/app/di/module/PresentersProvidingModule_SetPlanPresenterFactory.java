/*
 * Builds SetPlanPresenter instances for Dagger by resolving a notifications repository, a
 * navigation repository, a SchedulersHolder and a Context. It passes them to the module's
 * setPlanPresenter method. Here the Context comes last in every signature, whereas the other
 * factories in this package put it first, so argument order must be checked per factory. get()
 * repeats the resolution on every call and goes through the static helper, which rejects a null
 * presenter.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.ui.main.plan_set.SetPlanPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.notify.NotificationsRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_SetPlanPresenterFactory implements Factory<SetPlanPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<NotificationsRepository> notifyRepoProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * Context provider; its value is the final argument to setPlanPresenter, after the schedulers.
   */
  private final Provider<Context> contextProvider;

  public PresentersProvidingModule_SetPlanPresenterFactory(PresentersProvidingModule module,
      Provider<NotificationsRepository> notifyRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.notifyRepoProvider = notifyRepoProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SetPlanPresenter get() {
    // Left-to-right evaluation resolves notifications first and the Context last; an exception
    // from any provider prevents the module method from running.
    return setPlanPresenter(module, notifyRepoProvider.get(), navigationRepositoryProvider.get(), schedulersProvider.get(), contextProvider.get());
  }

  public static PresentersProvidingModule_SetPlanPresenterFactory create(
      PresentersProvidingModule module,
      Provider<NotificationsRepository> notifyRepoProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider, Provider<Context> contextProvider) {
    // Mirrors the constructor exactly, including the Context being the last parameter.
    return new PresentersProvidingModule_SetPlanPresenterFactory(module, notifyRepoProvider, navigationRepositoryProvider, schedulersProvider, contextProvider);
  }

  public static SetPlanPresenter setPlanPresenter(PresentersProvidingModule instance,
      NotificationsRepository notifyRepo, NavigationRepository navigationRepository,
      SchedulersHolder schedulers, Context context) {
    // A null return from the module's setPlanPresenter is converted into a NullPointerException by
    // Dagger's check, so callers never see a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.setPlanPresenter(notifyRepo, navigationRepository, schedulers, context));
  }
}
