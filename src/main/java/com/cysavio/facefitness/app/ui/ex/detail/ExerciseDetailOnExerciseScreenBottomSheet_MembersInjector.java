/*
 * Dagger MembersInjector that fills the presenter and ad id holder fields of
 * ExerciseDetailOnExerciseScreenBottomSheet. It holds one provider per field, set at construction
 * or through create. On each injectMembers it takes a value from each provider and passes it to
 * the matching static setter, presenter first, then ad ids. The setters are public and static, so
 * one field can be set without the other.
 */
package com.cysavio.facefitness.app.ui.ex.detail;

import com.cysavio.facefitness.domain.ads.AdvertisementIdsHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ExerciseDetailOnExerciseScreenBottomSheet.presenter and ExerciseDetailOnExerciseScreenBottomSheet.adIds.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExerciseDetailOnExerciseScreenBottomSheet_MembersInjector implements MembersInjector<ExerciseDetailOnExerciseScreenBottomSheet> {
  // Supplies the ExerciseDetailPresenter that injectPresenter writes into the bottom sheet.
  private final Provider<ExerciseDetailPresenter> presenterProvider;

  private final Provider<AdvertisementIdsHolder> adIdsProvider;

  public ExerciseDetailOnExerciseScreenBottomSheet_MembersInjector(Provider<ExerciseDetailPresenter> presenterProvider,
      Provider<AdvertisementIdsHolder> adIdsProvider) {
    this.presenterProvider = presenterProvider;
    this.adIdsProvider = adIdsProvider;
  }

  // Static factory that does the same as the constructor and hands back the MembersInjector
  // interface.
  public static MembersInjector<ExerciseDetailOnExerciseScreenBottomSheet> create(
      Provider<ExerciseDetailPresenter> presenterProvider,
      Provider<AdvertisementIdsHolder> adIdsProvider) {
    return new ExerciseDetailOnExerciseScreenBottomSheet_MembersInjector(presenterProvider, adIdsProvider);
  }

  @Override
  public void injectMembers(ExerciseDetailOnExerciseScreenBottomSheet instance) {
    // The providers are asked again on every injection; nothing is cached here.
    injectPresenter(instance, presenterProvider.get());
    injectAdIds(instance, adIdsProvider.get());
  }

  public static void injectPresenter(ExerciseDetailOnExerciseScreenBottomSheet instance,
      ExerciseDetailPresenter presenter) {
    // Assigned directly, so the lateinit field must not be private.
    instance.presenter = presenter;
  }

  // Writes the holder straight into the sheet's adIds field, the same way injectPresenter writes
  // the presenter.
  public static void injectAdIds(ExerciseDetailOnExerciseScreenBottomSheet instance,
      AdvertisementIdsHolder adIds) {
    instance.adIds = adIds;
  }
}
