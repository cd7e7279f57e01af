package com.cysavio.facefitness.app.app

import android.app.Application

import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.article.di.ArticlesComponent
import com.cysavio.facefitness.article.di.ArticlesComponentProvider
import com.cysavio.facefitness.domain.app.FaceFitnessApplication
import com.cysavio.facefitness.monet.di.MonetizationComponent
import com.cysavio.facefitness.monet.di.MonetizationComponentProvider
import com.cysavio.facefitness.notify.di.NotificationsComponent
import com.cysavio.facefitness.notify.di.NotificationsComponentProvider

/**
 * Builds the graph before any activity or receiver reads FaceFitnessComponent.instance, and hands
 * the subcomponents on from FaceFitnessComponents.
 */
internal class FaceFitnessApp : Application(),
    FaceFitnessApplication,
    ArticlesComponentProvider,
    MonetizationComponentProvider,
    NotificationsComponentProvider {

    private lateinit var lifecycleCallbacks: FaceFitnessLifecycleCallbacks

    /**
     * The gift notification is shown only once the user got past the welcome and paywall screens.
     */
    override val shouldShowGiftNotification: Boolean
        get() = lifecycleCallbacks.wasGiftReached

    override fun onCreate() {
        super.onCreate()
        FaceFitnessComponent.build(this)
        lifecycleCallbacks = FaceFitnessLifecycleCallbacks(this)
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun articlesComponent(): ArticlesComponent = FaceFitnessComponents.article

    override fun monetizationComponent(): MonetizationComponent = FaceFitnessComponents.monet

    override fun navigationComponent(): NotificationsComponent = FaceFitnessComponents.notify

}
