/*
 * Produces an AdvertisementIdsHolder by taking the application Context from its provider and
 * passing it to OtherStuffProvidingModule.advertisementIdsHolder. The Context is looked up on
 * every get call, not when the factory is constructed.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.domain.ads.AdvertisementIdsHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtherStuffProvidingModule_AdvertisementIdsHolderFactory implements Factory<AdvertisementIdsHolder> {
  private final OtherStuffProvidingModule module;

  private final Provider<Context> appContextProvider;

  public OtherStuffProvidingModule_AdvertisementIdsHolderFactory(OtherStuffProvidingModule module, Provider<Context> appContextProvider) {  
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override 
  public AdvertisementIdsHolder get() {  
    // This class caches nothing, so each get reaches the module method again.
    return advertisementIdsHolder(module, appContextProvider.get());
  }

  public static OtherStuffProvidingModule_AdvertisementIdsHolderFactory create(OtherStuffProvidingModule module, Provider<Context> appContextProvider) {  
    return new OtherStuffProvidingModule_AdvertisementIdsHolderFactory(module, appContextProvider);
  }

  /** Proxies {@link OtherStuffProvidingModule#advertisementIdsHolder(Context)}. */
  public static AdvertisementIdsHolder advertisementIdsHolder(OtherStuffProvidingModule instance, Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null holder.
    return Preconditions.checkNotNullFromProvides(instance.advertisementIdsHolder(appContext));
  }
}
