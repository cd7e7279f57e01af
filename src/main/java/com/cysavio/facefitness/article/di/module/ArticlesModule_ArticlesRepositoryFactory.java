/*
 * Provides ArticlesRepository by calling ArticlesModule.articlesRepository with the app context
 * taken from its provider on each get(); nothing is cached, and a null result throws.
 */
package com.cysavio.facefitness.article.di.module;

import android.content.Context;

import com.cysavio.facefitness.article.repo.ArticlesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticlesModule_ArticlesRepositoryFactory implements Factory<ArticlesRepository> {
  private final ArticlesModule module;

  private final Provider<Context> appContextProvider;

  public ArticlesModule_ArticlesRepositoryFactory(ArticlesModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ArticlesRepository get() {
    // The context provider is read only when a repository is requested.
    return articlesRepository(module, appContextProvider.get());
  }

  public static ArticlesModule_ArticlesRepositoryFactory create(ArticlesModule module,
      Provider<Context> appContextProvider) {
    return new ArticlesModule_ArticlesRepositoryFactory(module, appContextProvider);
  }

  // Static so a repository can be built directly from a resolved context, without a provider.
  public static ArticlesRepository articlesRepository(ArticlesModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.articlesRepository(appContext));
  }
}
