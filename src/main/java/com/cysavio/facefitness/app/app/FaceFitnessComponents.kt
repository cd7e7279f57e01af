/*
 * Keeps one lazily created instance of each of three feature components, each built from
 * FaceFitnessComponent.instance on first read.
 */
package com.cysavio.facefitness.app.app

import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.article.di.ArticlesComponent
import com.cysavio.facefitness.monet.di.MonetizationComponent
import com.cysavio.facefitness.notify.di.NotificationsComponent

object FaceFitnessComponents {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create only one
     * component.
     */
    val monet: MonetizationComponent by lazy { FaceFitnessComponent.instance.monetizationComponent.create() }
    val notify: NotificationsComponent by lazy { FaceFitnessComponent.instance.notificationsComponent.create() }
    val article: ArticlesComponent by lazy { FaceFitnessComponent.instance.articlesComponent.create() }

}
