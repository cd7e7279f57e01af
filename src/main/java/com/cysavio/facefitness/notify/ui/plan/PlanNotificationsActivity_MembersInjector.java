/*
 * Sets the activity class that the plan notifications screen uses for its main tabs screen, taken
 * from a Dagger provider bound under the qualifier name mainTabsScreenClass. injectMembers asks
 * the provider for a value on each call and hands it to the static setter, which writes the
 * activity's field directly.
 */
package com.cysavio.facefitness.notify.ui.plan;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class PlanNotificationsActivity_MembersInjector implements MembersInjector<PlanNotificationsActivity> {
  private final Provider<Class<? extends Activity>> mainTabsScreenClassProvider;

  public PlanNotificationsActivity_MembersInjector(
      Provider<Class<? extends Activity>> mainTabsScreenClassProvider) {
    this.mainTabsScreenClassProvider = mainTabsScreenClassProvider;
  }

  public static MembersInjector<PlanNotificationsActivity> create(
      Provider<Class<? extends Activity>> mainTabsScreenClassProvider) {
    return new PlanNotificationsActivity_MembersInjector(mainTabsScreenClassProvider);
  }

  @Override
  public void injectMembers(PlanNotificationsActivity instance) {
    // The provider is queried at injection time rather than when the injector is built, so each
    // injected activity gets whatever the binding yields then.
    injectMainTabsScreenClass(instance, mainTabsScreenClassProvider.get());
  }

  @Named("mainTabsScreenClass")
  public static void injectMainTabsScreenClass(PlanNotificationsActivity instance,
      Class<? extends Activity> mainTabsScreenClass) {
    // A direct field write from another class, so the field must not be private.
    instance.mainTabsScreenClass = mainTabsScreenClass;
  }
}
