/*
 * Provides an ArticlesListPresenter from six dependencies: the app context, the navigation
 * repository, both article repositories, the purchases repository and the schedulers. The
 * component hands the module and one provider per dependency to create; each get() then resolves
 * every provider afresh and passes the results in that fixed order to
 * ArticlesModule.articlesListPresenter. No instance is kept between calls, and a null result from
 * the module method fails before it reaches the graph.
 */
package com.cysavio.facefitness.article.di.module;

import android.content.Context;

import com.cysavio.facefitness.article.repo.ArticlesRepository;
import com.cysavio.facefitness.article.repo.ArticlesSecondRepository;
import com.cysavio.facefitness.article.ui.list.ArticlesListPresenter;
import com.cysavio.facefitness.common.util.simple.SchedulersHolder;
import com.cysavio.facefitness.local.repo.nav.NavigationRepository;
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticlesModule_ArticlesListPresenterFactory implements Factory<ArticlesListPresenter> {
  // The module instance whose articlesListPresenter method actually builds the presenter.
  private final ArticlesModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<NavigationRepository> navigationRepositoryProvider;

  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  private final Provider<ArticlesSecondRepository> articlesSecondRepositoryProvider;

  private final Provider<PurchasesRepository> purchasesRepositoryProvider;

  private final Provider<SchedulersHolder> schedulersProvider;

  public ArticlesModule_ArticlesListPresenterFactory(ArticlesModule module,
      Provider<Context> appContextProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<ArticlesSecondRepository> articlesSecondRepositoryProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.articlesRepositoryProvider = articlesRepositoryProvider;
    this.articlesSecondRepositoryProvider = articlesSecondRepositoryProvider;
    this.purchasesRepositoryProvider = purchasesRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ArticlesListPresenter get() {
    // Each provider is read only now, once per call, so a dependency that cannot be built fails
    // here, at injection time, rather than when the factory is created.
    return articlesListPresenter(module, appContextProvider.get(), navigationRepositoryProvider.get(), articlesRepositoryProvider.get(), articlesSecondRepositoryProvider.get(), purchasesRepositoryProvider.get(), schedulersProvider.get());
  }

  public static ArticlesModule_ArticlesListPresenterFactory create(ArticlesModule module,
      Provider<Context> appContextProvider,
      Provider<NavigationRepository> navigationRepositoryProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<ArticlesSecondRepository> articlesSecondRepositoryProvider,
      Provider<PurchasesRepository> purchasesRepositoryProvider,
      Provider<SchedulersHolder> schedulersProvider) {
    // create only forwards to the constructor; the argument order must keep matching the field
    // assignments above.
    return new ArticlesModule_ArticlesListPresenterFactory(module, appContextProvider, navigationRepositoryProvider, articlesRepositoryProvider, articlesSecondRepositoryProvider, purchasesRepositoryProvider, schedulersProvider);
  }

  // Public and static so a presenter can be built from dependencies that are already resolved,
  // without any providers.
  public static ArticlesListPresenter articlesListPresenter(ArticlesModule instance,
      Context appContext, NavigationRepository navigationRepository,
      ArticlesRepository articlesRepository, ArticlesSecondRepository articlesSecondRepository,
      PurchasesRepository purchasesRepository, SchedulersHolder schedulers) {
    // A null returned by the module method is turned into a NullPointerException here instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.articlesListPresenter(appContext, navigationRepository, articlesRepository, articlesSecondRepository, purchasesRepository, schedulers));
  }
}
