/*
 * Supplies ExerciseRepository instances from the module's exerciseRepository method, given an
 * application context. The context provider is resolved on each get() call. The static proxy turns
 * a null return into an exception.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.local.repo.ex.ExerciseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesProvidingModule_ExerciseRepositoryFactory implements Factory<ExerciseRepository> {
  private final RepositoriesProvidingModule module;

  private final Provider<Context> appContextProvider;

  public RepositoriesProvidingModule_ExerciseRepositoryFactory(RepositoriesProvidingModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  /**
   * Asks for the context and builds a repository through the proxy. Nothing is reused between
   * calls.
   */
  @Override
  public ExerciseRepository get() {
    return exerciseRepository(module, appContextProvider.get());
  }

  public static RepositoriesProvidingModule_ExerciseRepositoryFactory create(RepositoriesProvidingModule module,
      Provider<Context> appContextProvider) {
    return new RepositoriesProvidingModule_ExerciseRepositoryFactory(module, appContextProvider);
  }

  /**
   * Proxies {@link RepositoriesProvidingModule#exerciseRepository(Context)}.
   */
  public static ExerciseRepository exerciseRepository(RepositoriesProvidingModule instance,
      Context appContext) {
    // Guarantees get() returns non-null by throwing NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.exerciseRepository(appContext));
  }
}
