/*
 * Exposes the SchedulersHolder returned by PlatformDependenciesModule.provideSchedulers; the only
 * state kept is the module instance.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformDependenciesModule_ProvideSchedulersFactory implements Factory<SchedulersHolder> {
  private final PlatformDependenciesModule module;

  public PlatformDependenciesModule_ProvideSchedulersFactory(PlatformDependenciesModule module) {  
    this.module = module;
  }

  @Override 
  public SchedulersHolder get() {  
    // Each get calls the module again, so whether callers share one SchedulersHolder depends on
    // the module.
    return provideSchedulers(module);
  }

  public static PlatformDependenciesModule_ProvideSchedulersFactory create(PlatformDependenciesModule module) {  
    return new PlatformDependenciesModule_ProvideSchedulersFactory(module);
  }

  /** Proxies {@link PlatformDependenciesModule#provideSchedulers()}. */
  public static SchedulersHolder provideSchedulers(PlatformDependenciesModule instance) {
    // A null from the module method is rejected with a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulers());
  }
}
