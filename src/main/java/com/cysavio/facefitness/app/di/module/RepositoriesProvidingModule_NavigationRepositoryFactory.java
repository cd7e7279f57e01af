/*
 * Supplies NavigationRepository instances by resolving a notifications repository, an Analytician
 * and a schedulers holder, then calling the module's navigationRepository method. The three
 * providers are stored at construction and asked for values each time get() runs. The static proxy
 * invokes the module and converts a null result into an exception. Whether one navigation
 * repository is shared across the presenters that depend on it is not decided here, because this
 * class caches nothing.
 */
package com.cysavio.facefitness.app.di.module;

import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.domain.analyt.Analytician;
import com.cysavio.facefitness.domain.notify.NotificationsRepository;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesProvidingModule_NavigationRepositoryFactory implements Factory<NavigationRepository> {
  /**
   * Module that constructs the navigation repository. The static proxy calls it once per get().
   */
  private final RepositoriesProvidingModule module;

  private final Provider<NotificationsRepository> notifyRepoProvider;

  private final Provider<Analytician> analyticianProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public RepositoriesProvidingModule_NavigationRepositoryFactory(RepositoriesProvidingModule module,
      Provider<NotificationsRepository> notifyRepoProvider,
      Provider<Analytician> analyticianProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.notifyRepoProvider = notifyRepoProvider;
    this.analyticianProvider = analyticianProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Resolves notifications repository, analytician and schedulers in argument order before
   * delegating. An exception from one provider stops the rest.
   */
  @Override
  public NavigationRepository get() {
    return navigationRepository(module, notifyRepoProvider.get(), analyticianProvider.get(), schedulersProvider.get());
  }

  public static RepositoriesProvidingModule_NavigationRepositoryFactory create(RepositoriesProvidingModule module,
      Provider<NotificationsRepository> notifyRepoProvider,
      Provider<Analytician> analyticianProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    return new RepositoriesProvidingModule_NavigationRepositoryFactory(module, notifyRepoProvider, analyticianProvider, schedulersProvider);
  }

  /** Proxies {@link RepositoriesProvidingModule#navigationRepository(NotificationsRepository, Analytician, SchedulersHolder)}. */
  public static NavigationRepository navigationRepository(RepositoriesProvidingModule instance,
      NotificationsRepository notifyRepo, Analytician analytician, SchedulersHolder schedulers) {
    // Throws a NullPointerException if the module method produces null.
    return Preconditions.checkNotNullFromProvides(instance.navigationRepository(notifyRepo, analytician, schedulers));
  }
}
