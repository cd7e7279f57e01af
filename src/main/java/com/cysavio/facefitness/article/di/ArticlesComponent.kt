/*
 * Dagger subcomponent that injects the article list and article view fragments using
 * ArticlesModule, created through its Factory.
 */
package com.cysavio.facefitness.article.di

import android.app.Application
import com.cysavio.facefitness.article.di.module.ArticlesModule
import com.cysavio.facefitness.article.ui.list.ArticlesListFragment
import com.cysavio.facefitness.article.ui.view.ArticleViewFragment
import dagger.Subcomponent

@Subcomponent(modules = [ArticlesModule::class])
interface ArticlesComponent {

    fun inject(fragment: ArticlesListFragment)

    fun inject(fragment: ArticleViewFragment)

    @Subcomponent.Factory
    interface Factory {

        fun create(): ArticlesComponent
    }

    companion object {

        fun fromApplication(app: Application): ArticlesComponent {
            // The cast throws ClassCastException unless the Application implements
            // ArticlesComponentProvider.
            return (app as ArticlesComponentProvider).articlesComponent()
        }
    }
}
