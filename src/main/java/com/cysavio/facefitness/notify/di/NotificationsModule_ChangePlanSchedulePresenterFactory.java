/*
 * Dagger factory producing ChangePlanSchedulePresenter through the module's
 * changePlanSchedulePresenter method. Each get() resolves four dependencies from their providers,
 * the notifications repository, an EnablePlanSchedulePresenter, the navigation repository and the
 * schedulers holder, in that order, then passes them with the module to the static helper. The
 * helper calls the module and rejects a null result, so callers never receive null. The factory
 * holds no cached instance itself.
 */
package com.cysavio.facefitness.notify.di;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.notify.NotificationsRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.notify.ui.plan.enable.EnablePlanSchedulePresenter;
import com.cysavio.facefitness.notify.ui.plan.schedule.ChangePlanSchedulePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationsModule_ChangePlanSchedulePresenterFactory implements Factory<ChangePlanSchedulePresenter> {
  private final NotificationsModule module;

  private final Provider<NotificationsRepository> notifyRepoProvider;

  // The change presenter depends on another presenter, which comes through its own provider rather
  // than being built here.
  private final Provider<EnablePlanSchedulePresenter> enablePlanSchedulePresenterProvider;

  private final Provider<NavigationRepository> navRepoProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public NotificationsModule_ChangePlanSchedulePresenterFactory(NotificationsModule module,
      Provider<NotificationsRepository> notifyRepoProvider,
      Provider<EnablePlanSchedulePresenter> enablePlanSchedulePresenterProvider,
      Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.notifyRepoProvider = notifyRepoProvider;
    this.enablePlanSchedulePresenterProvider = enablePlanSchedulePresenterProvider;
    this.navRepoProvider = navRepoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ChangePlanSchedulePresenter get() {
    // Every call asks each provider anew and calls the module again, so whether instances are
    // shared depends on how this factory is wrapped.
    return changePlanSchedulePresenter(module, notifyRepoProvider.get(), enablePlanSchedulePresenterProvider.get(), navRepoProvider.get(), schedulersProvider.get());
  }

  // Static constructor wrapper; it takes the same five arguments in the same order as the
  // constructor.
  public static NotificationsModule_ChangePlanSchedulePresenterFactory create(
      NotificationsModule module, Provider<NotificationsRepository> notifyRepoProvider,
      Provider<EnablePlanSchedulePresenter> enablePlanSchedulePresenterProvider,
      Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new NotificationsModule_ChangePlanSchedulePresenterFactory(module, notifyRepoProvider, enablePlanSchedulePresenterProvider, navRepoProvider, schedulersProvider);
  }

  public static ChangePlanSchedulePresenter changePlanSchedulePresenter(
      NotificationsModule instance, NotificationsRepository notifyRepo,
      EnablePlanSchedulePresenter enablePlanSchedulePresenter, NavigationRepository navRepo,
      SchedulersHolder schedulers) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.changePlanSchedulePresenter(notifyRepo, enablePlanSchedulePresenter, navRepo, schedulers));
  }
}
