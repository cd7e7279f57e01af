/*
 * Builds SynchronizationRepository objects by resolving a Context, an ObjectSourceListWrapper and
 * a FileResolversHolder, then passing them to
 * RepositoriesProvidingModule.synchronizationRepository. The factory keeps only providers and asks
 * all three again on each get(). The static synchronizationRepository method makes the single
 * module call and throws if it returns null.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.domain.common.file.FileResolversHolder;
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesProvidingModule_SynchronizationRepositoryFactory
    implements Factory<SynchronizationRepository> {
  private final RepositoriesProvidingModule module;

  private final Provider<Context> appContextProvider;

  /**
   * Supplies the same ObjectSourceListWrapper type used by the programs repository factory.
   * Whether the two get one object depends on this provider.
   */
  private final Provider<ObjectSourceListWrapper> sourcesProvider;

  private final Provider<FileResolversHolder> resolversProvider;

  public RepositoriesProvidingModule_SynchronizationRepositoryFactory(
      RepositoriesProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<ObjectSourceListWrapper> sourcesProvider,
      Provider<FileResolversHolder> resolversProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.sourcesProvider = sourcesProvider;
    this.resolversProvider = resolversProvider;
  }

  /**
   * Resolves the Context, sources and resolvers left to right. An exception from any provider
   * stops the rest and the module call.
   */
  @Override
  public SynchronizationRepository get() {
    return synchronizationRepository(
        module, appContextProvider.get(), sourcesProvider.get(), resolversProvider.get());
  }

  public static RepositoriesProvidingModule_SynchronizationRepositoryFactory create(
      RepositoriesProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<ObjectSourceListWrapper> sourcesProvider,
      Provider<FileResolversHolder> resolversProvider) {
    return new RepositoriesProvidingModule_SynchronizationRepositoryFactory(
        module, appContextProvider, sourcesProvider, resolversProvider);
  }

  /**
   * Accepts already resolved values. checkNotNullFromProvides throws NullPointerException on a
   * null module result, so callers never hold null.
   */
  public static SynchronizationRepository synchronizationRepository(
      RepositoriesProvidingModule instance,
      Context appContext,
      ObjectSourceListWrapper sources,
      FileResolversHolder resolvers) {
    return Preconditions.checkNotNullFromProvides(
        instance.synchronizationRepository(appContext, sources, resolvers));
  }
}
