/*
 * Dagger MembersInjector that fills the presenter and ad id holder fields of
 * GiveUpAdvertisementFragment. The constructor or create captures two providers. injectMembers
 * then takes one value from each and passes it to the static setters. Other injectors can also
 * call those setters alone to set a single field. The presenter is always set before the ad ids.
 */
package com.cysavio.facefitness.app.ui.ex.ads;

import com.cysavio.facefitness.domain.ads.AdvertisementIdsHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets GiveUpAdvertisementFragment.presenter and GiveUpAdvertisementFragment.adIds.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiveUpAdvertisementFragment_MembersInjector implements MembersInjector<GiveUpAdvertisementFragment> {
  // Supplies the GiveUpAdvertisementPresenter that injectPresenter stores.
  private final Provider<GiveUpAdvertisementPresenter> presenterProvider;

  private final Provider<AdvertisementIdsHolder> adIdsProvider;

  public GiveUpAdvertisementFragment_MembersInjector(Provider<GiveUpAdvertisementPresenter> presenterProvider,
      Provider<AdvertisementIdsHolder> adIdsProvider) {
    this.presenterProvider = presenterProvider;
    this.adIdsProvider = adIdsProvider;
  }

  // Static factory that does the same as the constructor and returns the injector as its interface
  // type.
  public static MembersInjector<GiveUpAdvertisementFragment> create(
      Provider<GiveUpAdvertisementPresenter> presenterProvider,
      Provider<AdvertisementIdsHolder> adIdsProvider) {
    return new GiveUpAdvertisementFragment_MembersInjector(presenterProvider, adIdsProvider);
  }

  @Override
  public void injectMembers(GiveUpAdvertisementFragment instance) {
    // The providers are asked again on every injection; nothing is cached here.
    injectPresenter(instance, presenterProvider.get());
    injectAdIds(instance, adIdsProvider.get());
  }

  public static void injectPresenter(GiveUpAdvertisementFragment instance,
      GiveUpAdvertisementPresenter presenter) {
    // Assigned directly, so the lateinit field must not be private.
    instance.presenter = presenter;
  }

  // Same direct assignment as injectPresenter, for the ad id holder.
  public static void injectAdIds(GiveUpAdvertisementFragment instance,
      AdvertisementIdsHolder adIds) {
    instance.adIds = adIds;
  }
}
