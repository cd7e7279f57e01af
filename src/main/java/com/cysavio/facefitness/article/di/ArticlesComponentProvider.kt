package com.cysavio.facefitness.article.di

/**
 * Implemented by the Application to hand out the articles subcomponent.
 */
interface ArticlesComponentProvider {

    fun articlesComponent(): ArticlesComponent
}
