/*
 * Dagger members injector for SubscriptionsActivity: on injectMembers it fetches an Activity class
 * from the provider and writes it into the activity's mainTabsScreenClass field.
 */
package com.cysavio.facefitness.monet.ui.sub;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionsActivity_MembersInjector implements MembersInjector<SubscriptionsActivity> {
  private final Provider<Class<? extends Activity>> mainTabsScreenClassProvider;

  public SubscriptionsActivity_MembersInjector(
      Provider<Class<? extends Activity>> mainTabsScreenClassProvider) {
    this.mainTabsScreenClassProvider = mainTabsScreenClassProvider;
  }

  public static MembersInjector<SubscriptionsActivity> create(
      Provider<Class<? extends Activity>> mainTabsScreenClassProvider) {
    return new SubscriptionsActivity_MembersInjector(mainTabsScreenClassProvider);
  }

  @Override
  public void injectMembers(SubscriptionsActivity instance) {
    // A fresh get() per call means each injected activity receives whatever the provider returns
    // at that moment.
    injectMainTabsScreenClass(instance, mainTabsScreenClassProvider.get());
  }

  // Static entry point that performs the field write alone; @Named ties it to the qualified
  // binding for the main tabs screen class.
  @Named("mainTabsScreenClass")
  public static void injectMainTabsScreenClass(SubscriptionsActivity instance,
      Class<? extends Activity> mainTabsScreenClass) {
    instance.mainTabsScreenClass = mainTabsScreenClass;
  }
}
