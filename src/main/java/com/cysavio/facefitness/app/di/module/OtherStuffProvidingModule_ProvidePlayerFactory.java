/*
 * Produces a VideoPlayer by taking the application Context from its provider and handing it to
 * OtherStuffProvidingModule.providePlayer. Because the Context is looked up inside get, the
 * factory can be built before a Context exists.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.common.player.VideoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtherStuffProvidingModule_ProvidePlayerFactory implements Factory<VideoPlayer> {
  private final OtherStuffProvidingModule module;

  private final Provider<Context> appContextProvider;

  public OtherStuffProvidingModule_ProvidePlayerFactory(OtherStuffProvidingModule module, Provider<Context> appContextProvider) {  
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override 
  public VideoPlayer get() {  
    // Every get calls the module again; this class does not keep the player it returns.
    return providePlayer(module, appContextProvider.get());
  }

  public static OtherStuffProvidingModule_ProvidePlayerFactory create(OtherStuffProvidingModule module, Provider<Context> appContextProvider) {  
    return new OtherStuffProvidingModule_ProvidePlayerFactory(module, appContextProvider);
  }

  /** Proxies {@link OtherStuffProvidingModule#providePlayer(Context)}. */
  public static VideoPlayer providePlayer(OtherStuffProvidingModule instance, Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePlayer(appContext));
  }
}
