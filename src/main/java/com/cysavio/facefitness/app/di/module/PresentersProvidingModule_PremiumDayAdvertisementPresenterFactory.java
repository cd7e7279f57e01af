/*
 * Supplies PremiumDayAdvertisementPresenter instances through Dagger's Factory interface by
 * keeping the module and four dependency providers and forwarding to the module's
 * premiumDayAdvertisementPresenter method. On each get() call it resolves the navigation,
 * programs, program-days and schedulers dependencies, then passes them through the static helper.
 * The helper rejects a null result. The fields are final and nothing is cached, so every get()
 * goes back to the providers and the module.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.ui.main.ads.PremiumDayAdvertisementPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.day.ProgramDaysRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_PremiumDayAdvertisementPresenterFactory implements Factory<PremiumDayAdvertisementPresenter> {
  /**
   * Module whose premiumDayAdvertisementPresenter method does the real construction; this class
   * only gathers its arguments.
   */
  private final PresentersProvidingModule module;

  private final Provider<NavigationRepository> navRepoProvider;

  private final Provider<ProgramsRepository> progsRepoProvider;

  private final Provider<ProgramDaysRepository> daysRepoProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_PremiumDayAdvertisementPresenterFactory(
      PresentersProvidingModule module,
      Provider<NavigationRepository> navRepoProvider,
      Provider<ProgramsRepository> progsRepoProvider,
      Provider<ProgramDaysRepository> daysRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.navRepoProvider = navRepoProvider;
    this.progsRepoProvider = progsRepoProvider;
    this.daysRepoProvider = daysRepoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public PremiumDayAdvertisementPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in this order,
    // navigation first and schedulers last, and all of them run before the module method; if one
    // throws, the module is never reached.
    return premiumDayAdvertisementPresenter(module, navRepoProvider.get(), progsRepoProvider.get(), daysRepoProvider.get(), schedulersProvider.get());
  }

  public static PresentersProvidingModule_PremiumDayAdvertisementPresenterFactory create(
      PresentersProvidingModule module,
      Provider<NavigationRepository> navRepoProvider,
      Provider<ProgramsRepository> progsRepoProvider,
      Provider<ProgramDaysRepository> daysRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    // Takes the same arguments as the constructor, so wiring code can build the factory without
    // calling new directly.
    return new PresentersProvidingModule_PremiumDayAdvertisementPresenterFactory(module, navRepoProvider, progsRepoProvider, daysRepoProvider, schedulersProvider);
  }

  public static PremiumDayAdvertisementPresenter premiumDayAdvertisementPresenter(
      PresentersProvidingModule instance, NavigationRepository navRepo,
      ProgramsRepository progsRepo, ProgramDaysRepository daysRepo, SchedulersHolder schedulers) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method returns
    // null, so a null presenter fails here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.premiumDayAdvertisementPresenter(navRepo, progsRepo, daysRepo, schedulers));
  }
}
