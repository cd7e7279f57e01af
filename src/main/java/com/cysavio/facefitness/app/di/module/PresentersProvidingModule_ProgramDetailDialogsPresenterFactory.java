/*
 * Produces PayForProgramSuggestPresenter objects by pulling navigation and advertisement
 * repositories and a SchedulersHolder from providers. It then calls the module's
 * programDetailDialogsPresenter method with them. get() resolves the three providers and forwards
 * through the static helper, which throws if the module returns null. The produced type is
 * PayForProgramSuggestPresenter even though the class and method names say ProgramDetailDialogs,
 * so match on the type when tracing bindings.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.ui.main.pay.PayForProgramSuggestPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.ads.AdvertisementRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_ProgramDetailDialogsPresenterFactory implements Factory<PayForProgramSuggestPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  /**
   * Source of the AdvertisementRepository, the only dependency here that comes from the domain
   * package instead of a local repository.
   */
  private final Provider<AdvertisementRepository> advertisementRepositoryProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public PresentersProvidingModule_ProgramDetailDialogsPresenterFactory(
      PresentersProvidingModule module,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<AdvertisementRepository> advertisementRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.advertisementRepositoryProvider = advertisementRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public PayForProgramSuggestPresenter get() {
    // Navigation is resolved first, then advertisements, then schedulers, because Java evaluates
    // arguments left to right; the module method only runs once all three have returned.
    return programDetailDialogsPresenter(module, navigationRepositoryProvider.get(), advertisementRepositoryProvider.get(), schedulersProvider.get());
  }

  public static PresentersProvidingModule_ProgramDetailDialogsPresenterFactory create(
      PresentersProvidingModule module,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<AdvertisementRepository> advertisementRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new PresentersProvidingModule_ProgramDetailDialogsPresenterFactory(module, navigationRepositoryProvider, advertisementRepositoryProvider, schedulersProvider);
  }

  public static PayForProgramSuggestPresenter programDetailDialogsPresenter(
      PresentersProvidingModule instance, NavigationRepository navigationRepository,
      AdvertisementRepository advertisementRepository, SchedulersHolder schedulers) {
    // A null result from the module method is turned into a NullPointerException by Dagger's
    // checkNotNullFromProvides, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.programDetailDialogsPresenter(navigationRepository, advertisementRepository, schedulers));
  }
}
