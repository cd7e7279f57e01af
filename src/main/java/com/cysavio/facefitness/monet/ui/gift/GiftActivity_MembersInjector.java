/*
 * Dagger members injector for GiftActivity: each injectMembers call asks the provider for an
 * Activity class and stores it in the activity's mainTabsScreenClass field.
 */
package com.cysavio.facefitness.monet.ui.gift;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftActivity_MembersInjector implements MembersInjector<GiftActivity> {
  private final Provider<Class<? extends Activity>> mainTabsScreenClassProvider;

  public GiftActivity_MembersInjector(
      Provider<Class<? extends Activity>> mainTabsScreenClassProvider) {
    this.mainTabsScreenClassProvider = mainTabsScreenClassProvider;
  }

  public static MembersInjector<GiftActivity> create(
      Provider<Class<? extends Activity>> mainTabsScreenClassProvider) {
    return new GiftActivity_MembersInjector(mainTabsScreenClassProvider);
  }

  @Override
  public void injectMembers(GiftActivity instance) {
    // The provider is queried on every injection, so whether the same class comes back depends on
    // its binding.
    injectMainTabsScreenClass(instance, mainTabsScreenClassProvider.get());
  }

  // Static so it can be called with a value directly; the @Named qualifier matches the binding
  // that supplies the class.
  @Named("mainTabsScreenClass")
  public static void injectMainTabsScreenClass(GiftActivity instance,
      Class<? extends Activity> mainTabsScreenClass) {
    instance.mainTabsScreenClass = mainTabsScreenClass;
  }
}
