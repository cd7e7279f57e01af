/*
 * Supplies EnablePlanDayDetailPresenter by resolving one NavigationRepository and passing it to
 * PresentersProvidingModule.enablePlanPresenter. The factory and module method are named
 * enablePlanPresenter even though the type they produce is EnablePlanDayDetailPresenter, so look
 * for that method name in the module.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.ui.main.plan_enable.EnablePlanDayDetailPresenter;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_EnablePlanPresenterFactory implements Factory<EnablePlanDayDetailPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<NavigationRepository> navRepoProvider;

  public PresentersProvidingModule_EnablePlanPresenterFactory(
      PresentersProvidingModule module, Provider<NavigationRepository> navRepoProvider) {
    this.module = module;
    this.navRepoProvider = navRepoProvider;
  }

  @Override
  public EnablePlanDayDetailPresenter get() {
    // The repository is pulled from its provider on each call, and the module method runs again
    // for every request.
    return enablePlanPresenter(module, navRepoProvider.get());
  }

  public static PresentersProvidingModule_EnablePlanPresenterFactory create(
      PresentersProvidingModule module, Provider<NavigationRepository> navRepoProvider) {
    // Just wraps the constructor; the provider is not checked or resolved here.
    return new PresentersProvidingModule_EnablePlanPresenterFactory(module, navRepoProvider);
  }

  /** Proxies {@link PresentersProvidingModule#enablePlanPresenter(NavigationRepository)}. */
  public static EnablePlanDayDetailPresenter enablePlanPresenter(
      PresentersProvidingModule instance, NavigationRepository navRepo) {
    // A null from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(
        instance.enablePlanPresenter(navRepo));
  }
}
