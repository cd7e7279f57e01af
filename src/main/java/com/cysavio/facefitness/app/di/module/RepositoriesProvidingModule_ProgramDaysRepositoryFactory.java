/*
 * Builds ProgramDaysRepository objects by resolving a Context, the purchases repository and
 * schedulers, then passing them to RepositoriesProvidingModule.programDaysRepository. The factory
 * keeps no built instance: each get() resolves all three providers again and asks the module
 * again. The static programDaysRepository method is the one place that calls the module, and it
 * turns a null result into an exception.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.day.ProgramDaysRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesProvidingModule_ProgramDaysRepositoryFactory
    implements Factory<ProgramDaysRepository> {
  private final RepositoriesProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PurchasesRepository> payRepoProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public RepositoriesProvidingModule_ProgramDaysRepositoryFactory(
      RepositoriesProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.payRepoProvider = payRepoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Resolves the Context first, then purchases, then schedulers. A failure in one provider stops
   * the later ones and the module call.
   */
  @Override
  public ProgramDaysRepository get() {
    return programDaysRepository(
        module, appContextProvider.get(), payRepoProvider.get(), schedulersProvider.get());
  }

  /**
   * Wraps the providers without calling them, so creating the factory never builds a repository.
   */
  public static RepositoriesProvidingModule_ProgramDaysRepositoryFactory create(
      RepositoriesProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<PurchasesRepository> payRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new RepositoriesProvidingModule_ProgramDaysRepositoryFactory(
        module, appContextProvider, payRepoProvider, schedulersProvider);
  }

  /**
   * Usable with plain values instead of providers. The null check means a module that returns null
   * fails here with NullPointerException rather than later at a caller.
   */
  public static ProgramDaysRepository programDaysRepository(
      RepositoriesProvidingModule instance,
      Context appContext,
      PurchasesRepository payRepo,
      SchedulersHolder schedulers) {
    return Preconditions.checkNotNullFromProvides(
        instance.programDaysRepository(appContext, payRepo, schedulers));
  }
}
