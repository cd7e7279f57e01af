/*
 * Supplies TrackProgressDemoPresenter instances from the module's trackProgressDemoPresenter
 * method. The factory's only dependency is a navigation repository provider, which is resolved on
 * each get() call. The static proxy rejects a null presenter.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.app.ui.main.progress.demo.TrackProgressDemoPresenter;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersProvidingModule_TrackProgressDemoPresenterFactory implements Factory<TrackProgressDemoPresenter> {
  private final PresentersProvidingModule module;

  private final Provider<NavigationRepository> navRepoProvider;

  public PresentersProvidingModule_TrackProgressDemoPresenterFactory(PresentersProvidingModule module,
      Provider<NavigationRepository> navRepoProvider) {
    this.module = module;
    this.navRepoProvider = navRepoProvider;
  }

  /**
   * Resolves the navigation repository and builds a presenter through the proxy. Nothing is kept
   * between calls.
   */
  @Override
  public TrackProgressDemoPresenter get() {
    return trackProgressDemoPresenter(module, navRepoProvider.get());
  }

  public static PresentersProvidingModule_TrackProgressDemoPresenterFactory create(PresentersProvidingModule module,
      Provider<NavigationRepository> navRepoProvider) {
    return new PresentersProvidingModule_TrackProgressDemoPresenterFactory(module, navRepoProvider);
  }

  /** Proxies {@link PresentersProvidingModule#trackProgressDemoPresenter(NavigationRepository)}. */
  public static TrackProgressDemoPresenter trackProgressDemoPresenter(
      PresentersProvidingModule instance, NavigationRepository navRepo) {
    // A null return from the module raises a NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.trackProgressDemoPresenter(navRepo));
  }
}
