/*
 * Supplies a FileResolversHolder to the dependency graph by calling DataModule.fileResolvers with
 * the application Context. The Context is pulled from its Provider only when get() runs, and the
 * module's result is checked for null before it is returned.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.domain.common.file.FileResolversHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_FileResolversFactory implements Factory<FileResolversHolder> {
  private final DataModule module;

  private final Provider<Context> appContextProvider;

  public DataModule_FileResolversFactory(DataModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FileResolversHolder get() {
    // Each call asks the Provider for the Context again and calls the module again; this factory
    // keeps no result between calls.
    return fileResolvers(module, appContextProvider.get());
  }

  public static DataModule_FileResolversFactory create(DataModule module,
      Provider<Context> appContextProvider) {
    return new DataModule_FileResolversFactory(module, appContextProvider);
  }

  public static FileResolversHolder fileResolvers(DataModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.fileResolvers(appContext));
  }
}
