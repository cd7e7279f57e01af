/*
 * Registers the articles, monetization and notifications subcomponents so that any component
 * including this module can create them.
 */
package com.cysavio.facefitness.app.di.module

import com.cysavio.facefitness.article.di.ArticlesComponent
import com.cysavio.facefitness.monet.di.MonetizationComponent
import com.cysavio.facefitness.notify.di.NotificationsComponent

import dagger.Module

@Module(subcomponents = [
    ArticlesComponent::class,
    MonetizationComponent::class,
    NotificationsComponent::class])
class SubcomponentsModule
