/*
 * Provides an ArticleViewPresenter by taking the app context, navigation repository and schedulers
 * from their providers and passing them to ArticlesModule.articleViewPresenter. Nothing is cached
 * here: every get() resolves all three providers again and calls the module method anew.
 */
package com.cysavio.facefitness.article.di.module;

import android.content.Context;

import com.cysavio.facefitness.article.ui.view.ArticleViewPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticlesModule_ArticleViewPresenterFactory implements Factory<ArticleViewPresenter> {
  private final ArticlesModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<NavigationRepository> navRepoProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public ArticlesModule_ArticleViewPresenterFactory(ArticlesModule module,
      Provider<Context> appContextProvider, Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.navRepoProvider = navRepoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ArticleViewPresenter get() {
    // Providers are read only when get() is called, in the order of the module method's
    // parameters.
    return articleViewPresenter(module, appContextProvider.get(), navRepoProvider.get(), schedulersProvider.get());
  }

  public static ArticlesModule_ArticleViewPresenterFactory create(ArticlesModule module,
      Provider<Context> appContextProvider, Provider<NavigationRepository> navRepoProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    // create only forwards to the constructor, so the component can wire the factory without
    // naming it directly.
    return new ArticlesModule_ArticleViewPresenterFactory(module, appContextProvider, navRepoProvider, schedulersProvider);
  }

  public static ArticleViewPresenter articleViewPresenter(ArticlesModule instance,
      Context appContext, NavigationRepository navRepo, SchedulersHolder schedulers) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null presenter is never injected.
    return Preconditions.checkNotNullFromProvides(instance.articleViewPresenter(appContext, navRepo, schedulers));
  }
}
