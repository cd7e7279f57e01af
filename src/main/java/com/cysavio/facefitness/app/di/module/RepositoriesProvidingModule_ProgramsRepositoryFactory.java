/*
 * Builds ProgramsRepository objects by resolving a Context, an ObjectSourceListWrapper, the
 * settings repository, schedulers and a starting ProgramsFilter, then passing them to
 * RepositoriesProvidingModule.programsRepository. The factory holds only providers. Each get()
 * resolves all five again, so whether two repositories share a wrapper or filter depends on those
 * providers. The static programsRepository method makes the one module call and rejects null.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.prog.ProgramsFilter;
import com.cysavio.facefitness.domain.sets.SettingsRepository;
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesProvidingModule_ProgramsRepositoryFactory
    implements Factory<ProgramsRepository> {
  private final RepositoriesProvidingModule module;

  private final Provider<Context> appContextProvider;

  /**
   * Supplies the ObjectSourceListWrapper that the module receives. The same provider type also
   * feeds the synchronization repository factory.
   */
  private final Provider<ObjectSourceListWrapper> sourcesProvider;

  private final Provider<SettingsRepository> settingsRepoProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * Supplies the ProgramsFilter that the module receives as its initialFilter argument. It is read
   * afresh on each get().
   */
  private final Provider<ProgramsFilter> initialFilterProvider;

  public RepositoriesProvidingModule_ProgramsRepositoryFactory(
      RepositoriesProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<ObjectSourceListWrapper> sourcesProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<ProgramsFilter> initialFilterProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.sourcesProvider = sourcesProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.schedulersProvider = schedulersProvider;
    this.initialFilterProvider = initialFilterProvider;
  }

  /**
   * Providers are asked in argument order, left to right. If one throws, the later providers are
   * not asked and the module is not called.
   */
  @Override
  public ProgramsRepository get() {
    return programsRepository(
        module,
        appContextProvider.get(),
        sourcesProvider.get(),
        settingsRepoProvider.get(),
        schedulersProvider.get(),
        initialFilterProvider.get());
  }

  /**
   * Only stores the six arguments. No provider is touched until get().
   */
  public static RepositoriesProvidingModule_ProgramsRepositoryFactory create(
      RepositoriesProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<ObjectSourceListWrapper> sourcesProvider,
      Provider<SettingsRepository> settingsRepoProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<ProgramsFilter> initialFilterProvider) {
    return new RepositoriesProvidingModule_ProgramsRepositoryFactory(
        module,
        appContextProvider,
        sourcesProvider,
        settingsRepoProvider,
        schedulersProvider,
        initialFilterProvider);
  }

  /**
   * Takes resolved values directly and calls the module once. checkNotNullFromProvides throws
   * NullPointerException if that call yields null.
   */
  public static ProgramsRepository programsRepository(
      RepositoriesProvidingModule instance,
      Context appContext,
      ObjectSourceListWrapper sources,
      SettingsRepository settingsRepo,
      SchedulersHolder schedulers,
      ProgramsFilter initialFilter) {
    return Preconditions.checkNotNullFromProvides(
        instance.programsRepository(
            appContext, sources, settingsRepo, schedulers, initialFilter));
  }
}
