/*
 * Supplies ExercisesRepository instances by resolving six dependencies and forwarding them to the
 * module's exercisesRepository method. Those dependencies are a context, an
 * ObjectSourceListWrapper, a purchases repository, file resolvers, an Analytician and a default
 * ExerciseStatisticsPeriod. The constructor and create only store the providers. Each get() call
 * pulls a value from every provider in that order before the module runs. The static proxy is the
 * one route to the module and throws on null, so get() never returns null. The factory keeps no
 * instance of its own.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.domain.analyt.Analytician;
import com.cysavio.facefitness.domain.common.file.FileResolversHolder;
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository;
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesProvidingModule_ExercisesRepositoryFactory implements Factory<ExercisesRepository> {
  private final RepositoriesProvidingModule module;

  private final Provider<Context> appContextProvider;

  /**
   * ObjectSourceListWrapper is not imported, so it resolves to a type in this same package.
   */
  private final Provider<ObjectSourceListWrapper> sourcesProvider;

  private final Provider<PurchasesRepository> payRepoProvider;

  private final Provider<FileResolversHolder> resolversProvider;

  private final Provider<Analytician> analyticianProvider;

  /**
   * Even the default statistics period comes through a provider, so its value is read at each
   * get() instead of being fixed when the factory is built.
   */
  private final Provider<ExerciseStatisticsPeriod> defaultStatisticsPeriodProvider;

  public RepositoriesProvidingModule_ExercisesRepositoryFactory(RepositoriesProvidingModule module,
      Provider<Context> appContextProvider, Provider<ObjectSourceListWrapper> sourcesProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<FileResolversHolder> resolversProvider, Provider<Analytician> analyticianProvider,
      Provider<ExerciseStatisticsPeriod> defaultStatisticsPeriodProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.sourcesProvider = sourcesProvider;
    this.payRepoProvider = payRepoProvider;
    this.resolversProvider = resolversProvider;
    this.analyticianProvider = analyticianProvider;
    this.defaultStatisticsPeriodProvider = defaultStatisticsPeriodProvider;
  }

  /**
   * Resolves context, sources, purchases, resolvers, analytician and default period left to right.
   * An exception from any of them prevents the later providers and the module from being called.
   */
  @Override
  public ExercisesRepository get() {
    return exercisesRepository(module, appContextProvider.get(), sourcesProvider.get(), payRepoProvider.get(), resolversProvider.get(), analyticianProvider.get(), defaultStatisticsPeriodProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order the proxy takes
   * the resolved values.
   */
  public static RepositoriesProvidingModule_ExercisesRepositoryFactory create(RepositoriesProvidingModule module,
      Provider<Context> appContextProvider, Provider<ObjectSourceListWrapper> sourcesProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<FileResolversHolder> resolversProvider, Provider<Analytician> analyticianProvider,
      Provider<ExerciseStatisticsPeriod> defaultStatisticsPeriodProvider) {
    return new RepositoriesProvidingModule_ExercisesRepositoryFactory(module, appContextProvider, sourcesProvider, payRepoProvider, resolversProvider, analyticianProvider, defaultStatisticsPeriodProvider);
  }

  /** Proxies {@link RepositoriesProvidingModule#exercisesRepository(Context, ObjectSourceListWrapper, PurchasesRepository, FileResolversHolder, Analytician, ExerciseStatisticsPeriod)}. */
  public static ExercisesRepository exercisesRepository(RepositoriesProvidingModule instance,
      Context appContext, ObjectSourceListWrapper sources, PurchasesRepository payRepo,
      FileResolversHolder resolvers, Analytician analytician,
      ExerciseStatisticsPeriod defaultStatisticsPeriod) {
    // Throws a NullPointerException if the module returns null rather than a repository.
    return Preconditions.checkNotNullFromProvides(instance.exercisesRepository(appContext, sources, payRepo, resolvers, analytician, defaultStatisticsPeriod));
  }
}
