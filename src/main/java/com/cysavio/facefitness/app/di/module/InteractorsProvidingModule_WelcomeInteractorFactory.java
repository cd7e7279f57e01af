/*
 * Builds a WelcomeInteractor on demand by taking an application Context and a SchedulersHolder
 * from their providers and handing both to the module's welcomeInteractor method. The constructor
 * and create only store the module and the two providers, so neither dependency is looked up until
 * get runs.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsProvidingModule_WelcomeInteractorFactory implements Factory<WelcomeInteractor> {
  private final InteractorsProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public InteractorsProvidingModule_WelcomeInteractorFactory(InteractorsProvidingModule module, Provider<Context> appContextProvider, Provider<SchedulersHolder> schedulersProvider) {  
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override 
  public WelcomeInteractor get() {  
    // Each call asks both providers again, Context first and then schedulers, because Java
    // evaluates arguments left to right; nothing is cached in this class.
    return welcomeInteractor(module, appContextProvider.get(), schedulersProvider.get());
  }

  public static InteractorsProvidingModule_WelcomeInteractorFactory create(InteractorsProvidingModule module, Provider<Context> appContextProvider, Provider<SchedulersHolder> schedulersProvider) {  
    return new InteractorsProvidingModule_WelcomeInteractorFactory(module, appContextProvider, schedulersProvider);
  }

  /** Proxies {@link InteractorsProvidingModule#welcomeInteractor(Context, SchedulersHolder)}. */
  public static WelcomeInteractor welcomeInteractor(InteractorsProvidingModule instance, Context appContext, SchedulersHolder schedulers) {
    // If the module method returns null, checkNotNullFromProvides throws instead of passing the
    // null on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.welcomeInteractor(appContext, schedulers));
  }
}
