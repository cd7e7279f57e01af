/*
 * Produces a DestinationStorage by taking the application Context from its provider and passing it
 * to OtherStuffProvidingModule.destinationStorage. Only the module and the provider are stored;
 * the Context itself is never held by this class.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.ui.common.nav.DestinationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtherStuffProvidingModule_DestinationStorageFactory implements Factory<DestinationStorage> {
  private final OtherStuffProvidingModule module;

  private final Provider<Context> appContextProvider;

  public OtherStuffProvidingModule_DestinationStorageFactory(OtherStuffProvidingModule module, Provider<Context> appContextProvider) {  
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override 
  public DestinationStorage get() {  
    // Each get resolves the Context afresh and calls the module again; any reuse of one storage
    // object has to come from the module or from outside this class.
    return destinationStorage(module, appContextProvider.get());
  }

  public static OtherStuffProvidingModule_DestinationStorageFactory create(OtherStuffProvidingModule module, Provider<Context> appContextProvider) {  
    return new OtherStuffProvidingModule_DestinationStorageFactory(module, appContextProvider);
  }

  /** Proxies {@link OtherStuffProvidingModule#destinationStorage(Context)}. */
  public static DestinationStorage destinationStorage(OtherStuffProvidingModule instance, Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.destinationStorage(appContext));
  }
}
