/*
 * Dagger module that supplies the two article repositories and the list and view presenters. Each
 * provider creates its object on the first call and returns that same object afterwards, so one
 * module instance yields one of each no matter how often Dagger calls the method. All four
 * providers lock the module itself while creating, so creation happens one at a time. Arguments
 * passed on later calls are ignored, because only the first call's arguments reach the
 * constructor.
 */
package com.cysavio.facefitness.article.di.module

import android.content.Context
import com.cysavio.facefitness.article.repo.ArticlesRepository
import com.cysavio.facefitness.article.repo.ArticlesSecondRepository
import com.cysavio.facefitness.article.ui.list.ArticlesListPresenter
import com.cysavio.facefitness.article.ui.view.ArticleViewPresenter
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import dagger.Module
import dagger.Provides

@Module
class ArticlesModule {

    /**
     * Cache fields that hold the single instance each provider returns. Volatile lets the unlocked
     * null check see an instance published by another thread.
     */
    @Volatile private var repoArticles: ArticlesRepository? = null

    @Volatile private var repoSecondArticles: ArticlesSecondRepository? = null

    @Volatile private var presenterArticlesList: ArticlesListPresenter? = null

    @Volatile private var presenterArticleView: ArticleViewPresenter? = null

    @Provides
    fun articlesRepository(appContext: Context): ArticlesRepository {
        // The second null check inside the lock stops a thread that waited on the lock from
        // replacing an instance another thread has just created.
        if (repoArticles == null) synchronized(this) {
            if (repoArticles == null)
                repoArticles = ArticlesRepository(appContext)
        }
        return repoArticles!!
    }

    @Provides
    fun articlesSecondRepository(appContext: Context): ArticlesSecondRepository {
        if (repoSecondArticles == null) synchronized(this) {
            if (repoSecondArticles == null)
                repoSecondArticles = ArticlesSecondRepository(appContext)
        }
        return repoSecondArticles!!
    }

    @Provides
    fun articlesListPresenter(
        appContext: Context,
        navigationRepository: NavigationRepository,
        articlesRepository: ArticlesRepository,
        articlesSecondRepository: ArticlesSecondRepository,
        purchasesRepository: PurchasesRepository,
        schedulers: SchedulersHolder
    ): ArticlesListPresenter {
        // The list presenter is built from whatever repositories and schedulers the first call
        // receives. Since those repository providers cache their instances, the presenter shares
        // them with every other consumer of the module.
        if (presenterArticlesList == null) synchronized(this) {
            if (presenterArticlesList == null)
                presenterArticlesList = ArticlesListPresenter(
                    appContext,
                    navigationRepository,
                    articlesRepository,
                    articlesSecondRepository,
                    purchasesRepository,
                    schedulers
                )
        }
        return presenterArticlesList!!
    }

    @Provides
    fun articleViewPresenter(
        appContext: Context,
        navRepo: NavigationRepository,
        schedulers: SchedulersHolder
    ): ArticleViewPresenter {
        if (presenterArticleView == null) synchronized(this) {
            if (presenterArticleView == null)
                presenterArticleView = ArticleViewPresenter(
                    appContext,
                    navRepo,
                    schedulers
                )
        }
        return presenterArticleView!!
    }
}
