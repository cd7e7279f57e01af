/*
 * Fills three fields of an ArticleViewFragment: its presenter and two navigation ints named
 * destArticleView and actCloseArticle. injectMembers takes one value from each provider in that
 * order and assigns it through the static setters, which write the fields directly.
 */
package com.cysavio.facefitness.article.ui.view;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleViewFragment_MembersInjector implements MembersInjector<ArticleViewFragment> {
  private final Provider<ArticleViewPresenter> presenterProvider;

  private final Provider<Integer> destArticleViewProvider;

  private final Provider<Integer> actCloseArticleProvider;

  public ArticleViewFragment_MembersInjector(Provider<ArticleViewPresenter> presenterProvider,
      Provider<Integer> destArticleViewProvider, Provider<Integer> actCloseArticleProvider) {
    this.presenterProvider = presenterProvider;
    this.destArticleViewProvider = destArticleViewProvider;
    this.actCloseArticleProvider = actCloseArticleProvider;
  }

  public static MembersInjector<ArticleViewFragment> create(
      Provider<ArticleViewPresenter> presenterProvider, Provider<Integer> destArticleViewProvider,
      Provider<Integer> actCloseArticleProvider) {
    return new ArticleViewFragment_MembersInjector(presenterProvider, destArticleViewProvider, actCloseArticleProvider);
  }

  @Override
  public void injectMembers(ArticleViewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    // The Integer values are unboxed for the int setters, so a null from either provider throws.
    injectDestArticleView(instance, destArticleViewProvider.get());
    injectActCloseArticle(instance, actCloseArticleProvider.get());
  }

  public static void injectPresenter(ArticleViewFragment instance,
      ArticleViewPresenter presenter) {
    instance.presenter = presenter;
  }

  // Both int bindings share a type, so only the names destArticleView and actCloseArticle tell
  // them apart.
  @Named("destArticleView")
  public static void injectDestArticleView(ArticleViewFragment instance, int destArticleView) {
    instance.destArticleView = destArticleView;
  }

  @Named("actCloseArticle")
  public static void injectActCloseArticle(ArticleViewFragment instance, int actCloseArticle) {
    instance.actCloseArticle = actCloseArticle;
  }
}
