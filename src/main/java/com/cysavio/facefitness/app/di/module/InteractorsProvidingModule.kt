/*
 * Builds the app's interactors as singletons, so every presenter that injects one shares a single
 * instance and any state it keeps. Each provider only forwards its injected dependencies, such as
 * Context, repositories, Analytician and SchedulersHolder, into a constructor. The repositories
 * and schedulers come from other modules of the same component. Two providers add a fixed value or
 * reorder the arguments, as noted at each.
 */
package com.cysavio.facefitness.app.di.module

import android.content.Context

import com.cysavio.facefitness.app.interact.ex.ExerciseStateInteractor
import com.cysavio.facefitness.app.interact.ex.ExerciseVoiceInteractor
import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository
import com.cysavio.facefitness.monet.interact.gift.GiftInteractor
import com.cysavio.facefitness.notify.interact.plan.PlanNotificationsInteractor

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class InteractorsProvidingModule {

    @Provides
    @Singleton
    fun welcomeInteractor(appContext: Context, schedulers: SchedulersHolder): WelcomeInteractor {
        return WelcomeInteractor(appContext, schedulers)
    }

    @Provides
    @Singleton
    fun exerciseStateInteractor(appContext: Context,
                                settingsRepo: SettingsRepository,
                                progsRepo: ProgramsRepository,
                                exercisesRepo: ExercisesRepository,
                                notifyRepo: NotificationsRepository,
                                analytician: Analytician,
                                schedulers: SchedulersHolder): ExerciseStateInteractor {
        // The constructor order differs from this method's parameter order: settingsRepo goes
        // third, after the program and exercise repositories. Since the arguments are positional,
        // keep this order when either signature changes.
        return ExerciseStateInteractor(
                appContext,
                progsRepo,
                exercisesRepo,
                settingsRepo,
                notifyRepo,
                analytician,
                schedulers
        )
    }

    @Provides
    @Singleton
    fun exerciseVoiceInteractor(settingsRepo: SettingsRepository, analytician: Analytician): ExerciseVoiceInteractor {
        // The literal 6 is fixed here, so every ExerciseVoiceInteractor resolved from this
        // component gets the same value and no injected binding can override it.
        return ExerciseVoiceInteractor(settingsRepo, 6, analytician)
    }

    @Provides
    @Singleton
    fun planNotificationsInteractor(appContext: Context): PlanNotificationsInteractor {
        return PlanNotificationsInteractor(appContext)
    }

    @Provides
    @Singleton
    fun giftInteractor(appContext: Context, payRepo: PurchasesRepository, analyt: Analytician, schedulers: SchedulersHolder): GiftInteractor {
        return GiftInteractor(appContext, payRepo, analyt, schedulers)
    }

}
