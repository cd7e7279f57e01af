/*
 * Publishes navigation-graph resource ids as @Named Int bindings. Because all four share the type
 * Int, the name string is the only thing Dagger uses to tell them apart, and an injection point
 * with a misspelled name fails to resolve at compile time. The providers are unscoped because they
 * return constant resource ids.
 */
package com.cysavio.facefitness.app.di.module

import com.cysavio.facefitness.app.R

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class NavigationDependenciesModule {

    @Provides
    @Named("destArticles")
    fun destArticles(): Int = R.id.fragmArticles

    @Provides
    @Named("actOpenArticle")
    fun actOpenArticle(): Int = R.id.actOpenArticle

    @Provides
    @Named("destArticleView")
    fun destArticleView(): Int = R.id.fragmArticleView

    @Provides
    @Named("actCloseArticle")
    fun actCloseArticle(): Int = R.id.actCloseArticle

}
