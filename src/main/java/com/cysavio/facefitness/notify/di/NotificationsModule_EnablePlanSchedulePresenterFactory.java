/*
 * Dagger factory that builds an EnablePlanSchedulePresenter by fetching the navigation repository
 * from its provider and passing it to the module's enablePlanSchedulePresenter method, refusing a
 * null result.
 */
package com.cysavio.facefitness.notify.di;

import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.notify.ui.plan.enable.EnablePlanSchedulePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationsModule_EnablePlanSchedulePresenterFactory implements Factory<EnablePlanSchedulePresenter> {
  private final NotificationsModule module;

  private final Provider<NavigationRepository> navRepoProvider;

  public NotificationsModule_EnablePlanSchedulePresenterFactory(NotificationsModule module,
      Provider<NavigationRepository> navRepoProvider) {
    this.module = module;
    this.navRepoProvider = navRepoProvider;
  }

  @Override
  public EnablePlanSchedulePresenter get() {
    // The repository is fetched on each get(), and the module is called again every time.
    return enablePlanSchedulePresenter(module, navRepoProvider.get());
  }

  public static NotificationsModule_EnablePlanSchedulePresenterFactory create(
      NotificationsModule module, Provider<NavigationRepository> navRepoProvider) {
    return new NotificationsModule_EnablePlanSchedulePresenterFactory(module, navRepoProvider);
  }

  public static EnablePlanSchedulePresenter enablePlanSchedulePresenter(NotificationsModule instance,
      NavigationRepository navRepo) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.enablePlanSchedulePresenter(navRepo));
  }
}
