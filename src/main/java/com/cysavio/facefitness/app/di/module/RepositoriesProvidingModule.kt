/*
 * Supplies Dagger with one shared instance of each repository, built from the application Context,
 * the SchedulersHolder, the object source list and other repositories. Dagger fills each
 * provider's parameters from this module or elsewhere in the graph. So the PurchasesRepository
 * chosen here feeds program days, exercises, notifications and advertisements, and the
 * SettingsRepository feeds programs and notifications. Every provider is @Singleton, so all
 * consumers of the component share the same objects. Dagger builds dependencies before dependents,
 * so the module needs no call order of its own.
 */
package com.cysavio.facefitness.app.di.module

import android.app.Activity
import android.content.Context

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.domain.ads.AdvertisementRepository
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.common.file.FileResolversHolder
import com.cysavio.facefitness.domain.notify.NotificationsRepository
import com.cysavio.facefitness.domain.prog.ProgramsFilter
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.local.repo.day.ProgramDaysRepository
import com.cysavio.facefitness.local.repo.ex.ExerciseRepository
import com.cysavio.facefitness.local.repo.ex.ExercisesRepository
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository
import com.cysavio.facefitness.local.repo.progress.ProgressRepository
import com.cysavio.facefitness.local.repo.sets.SettingsRepositoryImpl
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository
import com.cysavio.facefitness.monet.repo.ads.AdvertisementRepositoryImpl
import com.cysavio.facefitness.monet.repo.pay.fake.FakePurchasesRepository
import com.cysavio.facefitness.monet.repo.pay.secx.SecxBillingManagerToPurchasesRepositoryWrapper
import com.cysavio.facefitness.notify.fact.absence.AbsenceNotificationsFactory
import com.cysavio.facefitness.notify.fact.gift.GiftNotificationsFactory
import com.cysavio.facefitness.notify.fact.plan.PlanNotificationsFactory
import com.cysavio.facefitness.notify.repo.notify.NotificationsRepositoryImpl
import com.cysavio.facefitness.remote.res.config.FirebaseRemoteConfig
import com.cysavio.facefitness.remote.res.config.UiConfigRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class RepositoriesProvidingModule {

    @Singleton
    @Provides
    fun synchronizationRepository(
            appContext: Context,
            sources: ObjectSourceListWrapper,
            resolvers: FileResolversHolder
    ): SynchronizationRepository {
        // Unwraps the source list from ObjectSourceListWrapper and passes the whole
        // FileResolversHolder, unlike exercisesRepository, which takes a single resolver.
        return SynchronizationRepository(appContext, sources.data, resolvers)
    }

    @Singleton
    @Provides
    fun programsRepository(
            appContext: Context,
            sources: ObjectSourceListWrapper,
            settingsRepo: SettingsRepository,
            schedulers: SchedulersHolder,
            initialFilter: ProgramsFilter
    ): ProgramsRepository {
        // Uses the PROGRAMS_REPOSITORY id from SettingsRepositoryListenerIDs so it does not clash
        // with the presenters' ids. Only the io scheduler is taken from the holder.
        return ProgramsRepository(
                appContext,
                settingsRepo,
                SettingsRepositoryListenerIDs.PROGRAMS_REPOSITORY,
                schedulers.io,
                sources.data,
                initialFilter
        )
    }

    @Singleton
    @Provides
    fun programDaysRepository(
            appContext: Context,
            payRepo: PurchasesRepository,
            schedulers: SchedulersHolder
    ): ProgramDaysRepository {
        // Takes the same PurchasesRepository singleton as the exercise, notification and
        // advertisement repositories.
        return ProgramDaysRepository(
                appContext,
                payRepo,
                schedulers.io
        )
    }

    @Singleton
    @Provides
    fun progressRepository(
            appContext: Context
    ): ProgressRepository {
        return ProgressRepository(
                appContext
        )
    }

    @Singleton
    @Provides
    fun exerciseRepository(
            appContext: Context
    ): ExerciseRepository {
        return ExerciseRepository(
                appContext
        )
    }

    @Singleton
    @Provides
    fun exercisesRepository(
            appContext: Context,
            sources: ObjectSourceListWrapper,
            payRepo: PurchasesRepository,
            resolvers: FileResolversHolder,
            analytician: Analytician,
            defaultStatisticsPeriod: ExerciseStatisticsPeriod
    ): ExercisesRepository {
        // Only the exercises resolver is pulled out of the holder. The default statistics period
        // is bound elsewhere in the graph.
        return ExercisesRepository(
                appContext,
                payRepo,
                sources.data,
                resolvers.exercisesResolver,
                analytician,
                defaultStatisticsPeriod
        )
    }

    /**
     * The check is a plain substring match on the package name. "com.cysavio.facefitness.debug"
     * gets FakePurchasesRepository, and "com.cysavio.facefitness" gets the Secx wrapper. Because
     * the result is a singleton, the choice is made once per component, and every repository that
     * depends on purchases sees the same implementation.
     */
    @Singleton
    @Provides
    fun purchasesRepository(
            appContext: Context
    ): PurchasesRepository {
        // Debug package names get a fake billing implementation
        return if (appContext.packageName.contains(".debug")) {
            FakePurchasesRepository(appContext)
        } else {
            SecxBillingManagerToPurchasesRepositoryWrapper(appContext)
        }
    }

    @Singleton
    @Provides
    fun settingsRepository(appContext: Context): SettingsRepository {
        return SettingsRepositoryImpl(appContext)
    }

    @Singleton
    @Provides
    fun uiConfigRepository(
            appContext: Context,
            schedulers: SchedulersHolder,
            firebaseRemoteConfig: FirebaseRemoteConfig
    ): UiConfigRepository {
        // This is the only repository here that gets the whole SchedulersHolder rather than just
        // its io scheduler.
        return UiConfigRepository(
                appContext,
                schedulers,
                firebaseRemoteConfig
        )
    }

    @Singleton
    @Provides
    fun firebaseRemoteConfig(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig()
    }

    @Singleton
    @Provides
    fun notificationsRepository(
            appContext: Context,
            setsRepo: SettingsRepository,
            payRepo: PurchasesRepository,
            analyt: Analytician,
            schedulers: SchedulersHolder,
            @Named("mainTabsScreenClass") mainTabsScreenClass: Class<out Activity>
    ): NotificationsRepository {
        // Adds the plan, absence and gift factories in that order before build(). Each factory
        // gets the Activity class bound under the name "mainTabsScreenClass".
        return NotificationsRepositoryImpl.Builder(appContext, setsRepo, payRepo, analyt, schedulers)
                .addFactory(PlanNotificationsFactory(appContext, mainTabsScreenClass))
                .addFactory(AbsenceNotificationsFactory(appContext, mainTabsScreenClass))
                .addFactory(GiftNotificationsFactory(appContext, mainTabsScreenClass))
                .build()
    }

    @Singleton
    @Provides
    fun navigationRepository(
            notifyRepo: NotificationsRepository,
            analytician: Analytician,
            schedulers: SchedulersHolder
    ): NavigationRepository {
        // Depends on NotificationsRepository, so Dagger first builds that repository along with
        // its settings and purchases dependencies.
        return NavigationRepository(notifyRepo, analytician, schedulers)
    }

    @Singleton
    @Provides
    fun advertisementRepository(
            appContext: Context,
            payRepo: PurchasesRepository,
            configRepository: UiConfigRepository
    ): AdvertisementRepository {
        // Combines the purchases state with the remote UI config, which is why both singletons are
        // injected here.
        return AdvertisementRepositoryImpl(appContext, payRepo, configRepository)
    }

}
