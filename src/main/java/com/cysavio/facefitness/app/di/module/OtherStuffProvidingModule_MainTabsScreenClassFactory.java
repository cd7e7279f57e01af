/*
 * Returns the Activity class that OtherStuffProvidingModule.mainTabsScreenClass chooses, typed as
 * Class of some Activity subclass, so it can be injected without a compile-time reference to that
 * screen.
 */
package com.cysavio.facefitness.app.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherStuffProvidingModule_MainTabsScreenClassFactory implements Factory<Class<? extends Activity>> {
  private final OtherStuffProvidingModule module;

  public OtherStuffProvidingModule_MainTabsScreenClassFactory(OtherStuffProvidingModule module) {  
    this.module = module;
  }

  @Override 
  public Class<? extends Activity> get() {  
    // No other dependency is needed; each get asks the module directly.
    return mainTabsScreenClass(module);
  }

  public static OtherStuffProvidingModule_MainTabsScreenClassFactory create(OtherStuffProvidingModule module) {  
    return new OtherStuffProvidingModule_MainTabsScreenClassFactory(module);
  }

  /** Proxies {@link OtherStuffProvidingModule#mainTabsScreenClass()}. */
  public static Class<? extends Activity>mainTabsScreenClass(OtherStuffProvidingModule instance) {
    // A null class from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.mainTabsScreenClass());
  }
}
