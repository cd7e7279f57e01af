/*
 * Provides ArticlesSecondRepository by calling ArticlesModule.articlesSecondRepository with the
 * app context taken from its provider on each get(); nothing is cached, and a null result throws.
 */
package com.cysavio.facefitness.article.di.module;

import android.content.Context;

import com.cysavio.facefitness.article.repo.ArticlesSecondRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticlesModule_ArticlesSecondRepositoryFactory implements Factory<ArticlesSecondRepository> {
  private final ArticlesModule module;

  private final Provider<Context> appContextProvider;

  public ArticlesModule_ArticlesSecondRepositoryFactory(ArticlesModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ArticlesSecondRepository get() {
    // The context provider is read only when a repository is requested.
    return articlesSecondRepository(module, appContextProvider.get());
  }

  public static ArticlesModule_ArticlesSecondRepositoryFactory create(ArticlesModule module,
      Provider<Context> appContextProvider) {
    return new ArticlesModule_ArticlesSecondRepositoryFactory(module, appContextProvider);
  }

  public static ArticlesSecondRepository articlesSecondRepository(ArticlesModule instance, Context appContext) {
    // checkNotNullFromProvides throws if the module returns null, so the graph never injects a
    // null repository.
    return Preconditions.checkNotNullFromProvides(instance.articlesSecondRepository(appContext));
  }
}
