/*
 * Dagger members injector for RatingActivity; injectMembers pulls an Activity class from its
 * provider and assigns it to the activity's mainTabsScreenClass field.
 */
package com.cysavio.facefitness.monet.ui.rate;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RatingActivity_MembersInjector implements MembersInjector<RatingActivity> {
  private final Provider<Class<? extends Activity>> mainTabsScreenClassProvider;

  public RatingActivity_MembersInjector(
      Provider<Class<? extends Activity>> mainTabsScreenClassProvider) {
    this.mainTabsScreenClassProvider = mainTabsScreenClassProvider;
  }

  public static MembersInjector<RatingActivity> create(
      Provider<Class<? extends Activity>> mainTabsScreenClassProvider) {
    return new RatingActivity_MembersInjector(mainTabsScreenClassProvider);
  }

  @Override
  public void injectMembers(RatingActivity instance) {
    // Provider.get runs on each injection, and the activity field is overwritten every time.
    injectMainTabsScreenClass(instance, mainTabsScreenClassProvider.get());
  }

  // The static setter lets injection code pass in a class without building an injector; the name
  // qualifier selects which Activity class binding is used.
  @Named("mainTabsScreenClass")
  public static void injectMainTabsScreenClass(RatingActivity instance,
      Class<? extends Activity> mainTabsScreenClass) {
    instance.mainTabsScreenClass = mainTabsScreenClass;
  }
}
