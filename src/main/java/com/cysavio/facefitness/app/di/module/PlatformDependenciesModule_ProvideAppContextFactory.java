/*
 * Exposes the Context returned by PlatformDependenciesModule.provideAppContext, needing nothing
 * but the module instance.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformDependenciesModule_ProvideAppContextFactory implements Factory<Context> {
  private final PlatformDependenciesModule module;

  public PlatformDependenciesModule_ProvideAppContextFactory(PlatformDependenciesModule module) {  
    this.module = module;
  }

  @Override 
  public Context get() {  
    // The module is asked again on every call; this class keeps no Context of its own.
    return provideAppContext(module);
  }

  public static PlatformDependenciesModule_ProvideAppContextFactory create(PlatformDependenciesModule module) {  
    return new PlatformDependenciesModule_ProvideAppContextFactory(module);
  }

  /** Proxies {@link PlatformDependenciesModule#provideAppContext()}. */
  public static Context provideAppContext(PlatformDependenciesModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns a null Context.
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
