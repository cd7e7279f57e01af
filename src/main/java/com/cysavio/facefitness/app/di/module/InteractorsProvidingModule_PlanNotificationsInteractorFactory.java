/*
 * Provides a PlanNotificationsInteractor whose only input is the application Context, passed to
 * InteractorsProvidingModule.planNotificationsInteractor. get() resolves the Context Provider at
 * call time and forwards it to the static method, which turns a null module result into a
 * NullPointerException.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.notify.interact.plan.PlanNotificationsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsProvidingModule_PlanNotificationsInteractorFactory implements Factory<PlanNotificationsInteractor> {
  private final InteractorsProvidingModule module;

  private final Provider<Context> appContextProvider;

  public InteractorsProvidingModule_PlanNotificationsInteractorFactory(
      InteractorsProvidingModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PlanNotificationsInteractor get() {
    // Each call resolves the Context again and builds through the module again; this factory
    // caches nothing.
    return planNotificationsInteractor(module, appContextProvider.get());
  }

  public static InteractorsProvidingModule_PlanNotificationsInteractorFactory create(
      InteractorsProvidingModule module, Provider<Context> appContextProvider) {
    return new InteractorsProvidingModule_PlanNotificationsInteractorFactory(module, appContextProvider);
  }

  public static PlanNotificationsInteractor planNotificationsInteractor(
      InteractorsProvidingModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.planNotificationsInteractor(appContext));
  }
}
