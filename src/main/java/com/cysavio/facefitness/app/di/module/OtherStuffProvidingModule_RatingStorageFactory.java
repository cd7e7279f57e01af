/*
 * Produces a RatingStorage by taking the application Context from its provider and passing it to
 * OtherStuffProvidingModule.ratingStorage. Only the module and the provider are stored, so no
 * Context is kept between calls.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.monet.interact.rate.RatingStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtherStuffProvidingModule_RatingStorageFactory implements Factory<RatingStorage> {
  private final OtherStuffProvidingModule module;

  private final Provider<Context> appContextProvider;

  public OtherStuffProvidingModule_RatingStorageFactory(OtherStuffProvidingModule module, Provider<Context> appContextProvider) {  
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override 
  public RatingStorage get() {  
    // The Context is resolved again on each get, and nothing is cached here.
    return ratingStorage(module, appContextProvider.get());
  }

  public static OtherStuffProvidingModule_RatingStorageFactory create(OtherStuffProvidingModule module, Provider<Context> appContextProvider) {  
    return new OtherStuffProvidingModule_RatingStorageFactory(module, appContextProvider);
  }

  /** Proxies {@link OtherStuffProvidingModule#ratingStorage(Context)}. */
  public static RatingStorage ratingStorage(OtherStuffProvidingModule instance, Context appContext) {
    // A null from the module method is turned into a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.ratingStorage(appContext));
  }
}
