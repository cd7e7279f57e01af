/*
 * Supplies an ObjectSourceListWrapper by handing the application Context to DataModule.sources;
 * get() and the static sources method share that one path.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_SourcesFactory implements Factory<ObjectSourceListWrapper> {
  private final DataModule module;

  private final Provider<Context> appContextProvider;

  public DataModule_SourcesFactory(DataModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ObjectSourceListWrapper get() {
    return sources(module, appContextProvider.get());
  }

  public static DataModule_SourcesFactory create(DataModule module,
      Provider<Context> appContextProvider) {
    return new DataModule_SourcesFactory(module, appContextProvider);
  }

  public static ObjectSourceListWrapper sources(DataModule instance, Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null wrapper.
    return Preconditions.checkNotNullFromProvides(instance.sources(appContext));
  }
}
