/*
 * Assembles a ProgramDetailPresenter through Dagger by resolving seven dependencies from
 * providers. These are an application Context, programs, program-days, purchases and navigation
 * repositories, a SchedulersHolder, and a UiConfigRepository. It then passes them to the module's
 * programDetailPresenter method. get() performs the resolution on every call with no caching and
 * routes through the static helper, which rejects a null presenter. create() and the constructor
 * take the providers in the same order that get() passes them on.
 */
package com.cysavio.facefitness.app.di.module;

import android.content.Context;

import com.cysavio.facefitness.app.ui.main.progdetail.ProgramDetailPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.day.ProgramDaysRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository;
import com.cysavio.facefitness.remote.res.config.UiConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_ProgramDetailPresenterFactory implements Factory<ProgramDetailPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<ProgramsRepository> progsRepoProvider;

  private final Provider<ProgramDaysRepository> daysRepoProvider;

  /**
   * Despite the name, this provider yields a PurchasesRepository; it is passed to the module as
   * its addsRepo argument.
   */
  private final Provider<PurchasesRepository> addsRepoProvider;

  private final Provider<NavigationRepository> navRepoProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  /**
   * UiConfigRepository provider, the last argument in every signature here and the only dependency
   * drawn from the remote package.
   */
  private final Provider<UiConfigRepository> configRepoProvider;

  public PresentersProvidingModule_ProgramDetailPresenterFactory(
      PresentersProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<ProgramsRepository> progsRepoProvider,
      Provider<ProgramDaysRepository> daysRepoProvider,
      Provider<PurchasesRepository> addsRepoProvider,
      Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<UiConfigRepository> configRepoProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.progsRepoProvider = progsRepoProvider;
    this.daysRepoProvider = daysRepoProvider;
    this.addsRepoProvider = addsRepoProvider;
    this.navRepoProvider = navRepoProvider;
    this.schedulersProvider = schedulersProvider;
    this.configRepoProvider = configRepoProvider;
  }

  @Override
  public ProgramDetailPresenter get() {
    // Arguments are evaluated left to right, so the Context is resolved first and the UI config
    // last; all seven are fetched before programDetailPresenter runs, and an exception from any
    // provider aborts the call.
    return programDetailPresenter(module, appContextProvider.get(), progsRepoProvider.get(), daysRepoProvider.get(), addsRepoProvider.get(), navRepoProvider.get(), schedulersProvider.get(), configRepoProvider.get());
  }

  public static PresentersProvidingModule_ProgramDetailPresenterFactory create(
      PresentersProvidingModule module,
      Provider<Context> appContextProvider,
      Provider<ProgramsRepository> progsRepoProvider,
      Provider<ProgramDaysRepository> daysRepoProvider,
      Provider<PurchasesRepository> addsRepoProvider,
      Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider,
      Provider<UiConfigRepository> configRepoProvider) {
    // Parameter order must stay identical to the constructor's; the repositories have distinct
    // types, so a mismatch there fails to compile, but the order still drives which field each
    // provider lands in.
    return new PresentersProvidingModule_ProgramDetailPresenterFactory(module, appContextProvider, progsRepoProvider, daysRepoProvider, addsRepoProvider, navRepoProvider, schedulersProvider, configRepoProvider);
  }

  public static ProgramDetailPresenter programDetailPresenter(PresentersProvidingModule instance,
      Context appContext, ProgramsRepository progsRepo, ProgramDaysRepository daysRepo,
      PurchasesRepository addsRepo, NavigationRepository navRepo, SchedulersHolder schedulers,
      UiConfigRepository configRepo) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException when the module returns
    // null, so a module method that fails to build a presenter cannot pass null on silently.
    return Preconditions.checkNotNullFromProvides(instance.programDetailPresenter(appContext, progsRepo, daysRepo, addsRepo, navRepo, schedulers, configRepo));
  }
}
