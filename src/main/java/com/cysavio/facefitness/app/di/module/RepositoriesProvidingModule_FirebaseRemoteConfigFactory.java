/*
 * Supplies FirebaseRemoteConfig instances by calling the module's no-argument firebaseRemoteConfig
 * method. The factory needs nothing but the module itself. Every get() call invokes the module
 * again, and the static proxy rejects a null result.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.remote.res.config.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesProvidingModule_FirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final RepositoriesProvidingModule module;

  public RepositoriesProvidingModule_FirebaseRemoteConfigFactory(
      RepositoriesProvidingModule module) {
    this.module = module;
  }

  /**
   * No providers are involved, so this simply delegates to the proxy with the stored module.
   */
  @Override
  public FirebaseRemoteConfig get() {
    return firebaseRemoteConfig(module);
  }

  public static RepositoriesProvidingModule_FirebaseRemoteConfigFactory create(RepositoriesProvidingModule module) {
    return new RepositoriesProvidingModule_FirebaseRemoteConfigFactory(module);
  }

  /** Proxies {@link RepositoriesProvidingModule#firebaseRemoteConfig()}. */
  public static FirebaseRemoteConfig firebaseRemoteConfig(RepositoriesProvidingModule instance) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.firebaseRemoteConfig());
  }
}
