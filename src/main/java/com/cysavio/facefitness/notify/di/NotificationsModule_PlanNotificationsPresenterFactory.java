/*
 * Dagger factory for PlanNotificationsPresenter: get() fetches the navigation repository and the
 * schedulers holder from their providers, then calls the module's planNotificationsPresenter
 * method through the static helper. The helper turns a null return into an exception, so callers
 * always get a presenter or a failure.
 */
package com.cysavio.facefitness.notify.di;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.notify.ui.plan.PlanNotificationsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationsModule_PlanNotificationsPresenterFactory implements Factory<PlanNotificationsPresenter> {
  private final NotificationsModule module;

  private final Provider<NavigationRepository> navRepoProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public NotificationsModule_PlanNotificationsPresenterFactory(NotificationsModule module,
      Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.navRepoProvider = navRepoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public PlanNotificationsPresenter get() {
    // Both providers are queried on every call; this factory caches nothing itself.
    return planNotificationsPresenter(module, navRepoProvider.get(), schedulersProvider.get());
  }

  public static NotificationsModule_PlanNotificationsPresenterFactory create(
      NotificationsModule module, Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    // Builds a new factory each time it is called; create keeps the constructor's argument order,
    // module first.
    return new NotificationsModule_PlanNotificationsPresenterFactory(module, navRepoProvider, schedulersProvider);
  }

  public static PlanNotificationsPresenter planNotificationsPresenter(NotificationsModule instance,
      NavigationRepository navRepo, SchedulersHolder schedulers) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException when the module returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.planNotificationsPresenter(navRepo, schedulers));
  }
}
