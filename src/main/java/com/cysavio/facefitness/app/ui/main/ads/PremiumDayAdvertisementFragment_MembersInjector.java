/*
 * Dagger MembersInjector for PremiumDayAdvertisementFragment. It keeps a presenter provider and an
 * ad id holder provider. On each injectMembers it takes a new value from both and writes them into
 * the fragment's fields through the static setters. The setters assign the fields directly, so
 * those fields must be reachable from this package.
 */
package com.cysavio.facefitness.app.ui.main.ads;

import com.cysavio.facefitness.domain.ads.AdvertisementIdsHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumDayAdvertisementFragment_MembersInjector implements MembersInjector<PremiumDayAdvertisementFragment> {
  // Supplies the PremiumDayAdvertisementPresenter.
  private final Provider<PremiumDayAdvertisementPresenter> presenterProvider;

  private final Provider<AdvertisementIdsHolder> adIdsProvider;

  public PremiumDayAdvertisementFragment_MembersInjector(
      Provider<PremiumDayAdvertisementPresenter> presenterProvider,
      Provider<AdvertisementIdsHolder> adIdsProvider) {
    this.presenterProvider = presenterProvider;
    this.adIdsProvider = adIdsProvider;
  }

  public static MembersInjector<PremiumDayAdvertisementFragment> create(
      Provider<PremiumDayAdvertisementPresenter> presenterProvider,
      Provider<AdvertisementIdsHolder> adIdsProvider) {
    return new PremiumDayAdvertisementFragment_MembersInjector(presenterProvider, adIdsProvider);
  }

  @Override
  public void injectMembers(PremiumDayAdvertisementFragment instance) {
    // The presenter is set first, then the ad ids. Each provider is called once per injection, and
    // nothing is kept between calls.
    injectPresenter(instance, presenterProvider.get());
    injectAdIds(instance, adIdsProvider.get());
  }

  public static void injectPresenter(PremiumDayAdvertisementFragment instance,
      PremiumDayAdvertisementPresenter presenter) {
    // Direct field write with no checks. The value from the provider is stored as is.
    instance.presenter = presenter;
  }

  public static void injectAdIds(PremiumDayAdvertisementFragment instance,
      AdvertisementIdsHolder adIds) {
    instance.adIds = adIds;
  }
}
