/*
 * Produces an Analytician by taking the application Context from its provider on each request and
 * handing it to OtherStuffProvidingModule.analytician.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.domain.analyt.Analytician;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtherStuffProvidingModule_AnalyticianFactory implements Factory<Analytician> {
  private final OtherStuffProvidingModule module;

  private final Provider<Context> appContextProvider;

  public OtherStuffProvidingModule_AnalyticianFactory(OtherStuffProvidingModule module, Provider<Context> appContextProvider) {  
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override 
  public Analytician get() {  
    // The provider is queried only here, so building the factory does not need a Context to exist
    // yet; nothing is cached.
    return analytician(module, appContextProvider.get());
  }

  public static OtherStuffProvidingModule_AnalyticianFactory create(OtherStuffProvidingModule module, Provider<Context> appContextProvider) {  
    return new OtherStuffProvidingModule_AnalyticianFactory(module, appContextProvider);
  }

  /** Proxies {@link OtherStuffProvidingModule#analytician(Context)}. */
  public static Analytician analytician(OtherStuffProvidingModule instance, Context appContext) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.analytician(appContext));
  }
}
