/*
 * Fills four fields of an ArticlesListFragment: its presenter, the activity class named
 * mainTabsScreenClass, and two navigation ints, destArticles and actOpenArticle. injectMembers
 * takes one value from each provider in that order and passes it to the matching static setter,
 * which assigns the field directly, so those fields must stay visible to this package.
 */
package com.cysavio.facefitness.article.ui.list;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticlesListFragment_MembersInjector implements MembersInjector<ArticlesListFragment> {
  private final Provider<ArticlesListPresenter> presenterProvider;

  private final Provider<Class<? extends Activity>> mainTabsScreenClassProvider;

  // The Integer value is unboxed into the int setter, so a provider that yields null throws a
  // NullPointerException.
  private final Provider<Integer> destArticlesProvider;

  private final Provider<Integer> actOpenArticleProvider;

  public ArticlesListFragment_MembersInjector(Provider<ArticlesListPresenter> presenterProvider,
      Provider<Class<? extends Activity>> mainTabsScreenClassProvider,
      Provider<Integer> destArticlesProvider, Provider<Integer> actOpenArticleProvider) {
    this.presenterProvider = presenterProvider;
    this.mainTabsScreenClassProvider = mainTabsScreenClassProvider;
    this.destArticlesProvider = destArticlesProvider;
    this.actOpenArticleProvider = actOpenArticleProvider;
  }

  public static MembersInjector<ArticlesListFragment> create(
      Provider<ArticlesListPresenter> presenterProvider,
      Provider<Class<? extends Activity>> mainTabsScreenClassProvider,
      Provider<Integer> destArticlesProvider, Provider<Integer> actOpenArticleProvider) {
    return new ArticlesListFragment_MembersInjector(presenterProvider, mainTabsScreenClassProvider, destArticlesProvider, actOpenArticleProvider);
  }

  @Override
  public void injectMembers(ArticlesListFragment instance) {
    // The presenter is set first; nothing else here depends on that order.
    injectPresenter(instance, presenterProvider.get());
    injectMainTabsScreenClass(instance, mainTabsScreenClassProvider.get());
    injectDestArticles(instance, destArticlesProvider.get());
    injectActOpenArticle(instance, actOpenArticleProvider.get());
  }

  public static void injectPresenter(ArticlesListFragment instance,
      ArticlesListPresenter presenter) {
    instance.presenter = presenter;
  }

  // The name picks which Class binding is supplied when more than one exists.
  @Named("mainTabsScreenClass")
  public static void injectMainTabsScreenClass(ArticlesListFragment instance,
      Class<? extends Activity> mainTabsScreenClass) {
    instance.mainTabsScreenClass = mainTabsScreenClass;
  }

  // Two Integer bindings share a type, so only the names destArticles and actOpenArticle keep them
  // apart.
  @Named("destArticles")
  public static void injectDestArticles(ArticlesListFragment instance, int destArticles) {
    instance.destArticles = destArticles;
  }

  @Named("actOpenArticle")
  public static void injectActOpenArticle(ArticlesListFragment instance, int actOpenArticle) {
    instance.actOpenArticle = actOpenArticle;
  }
}
