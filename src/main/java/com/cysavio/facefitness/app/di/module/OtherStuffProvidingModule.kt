/*
 * Provides miscellaneous app-wide objects: the video player, default programs filter and
 * statistics period, analytics, rating and destination storage, the advertisement id holder, and
 * the main-tabs Activity class. Most are @Singleton and are built from the application Context.
 * Analytician is the exception: its provider is unscoped, so it runs again for each injection. The
 * advertisement ids are chosen from the package name when the holder is first requested.
 */
package com.cysavio.facefitness.app.di.module

import android.app.Activity
import android.content.Context

import com.cysavio.facefitness.app.ui.common.nav.DestinationStorage
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.common.player.VideoPlayer
import com.cysavio.facefitness.domain.ads.AdvertisementIdsHolder
import com.cysavio.facefitness.domain.analyt.Analytician
import com.cysavio.facefitness.domain.prog.ProgramsFilter
import com.cysavio.facefitness.local.repo.ex.model.ExerciseStatisticsPeriod
import com.cysavio.facefitness.monet.interact.rate.RatingStorage
import com.cysavio.facefitness.monet.repo.ads.AdvertisementDebugIdsHolder
import com.cysavio.facefitness.monet.repo.ads.AdvertisementReleaseIdsHolder
import com.cysavio.facefitness.notify.di.AnalyticianProvider

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class OtherStuffProvidingModule {

    @Provides
    @Singleton
    fun providePlayer(appContext: Context): VideoPlayer {
        return VideoPlayer(appContext)
    }

    @Provides
    @Singleton
    fun provideDefaultProgramsFilter(): ProgramsFilter {
        // Default filter for the programs list, shared as one instance; its three positional
        // arguments are fixed here.
        return ProgramsFilter(null, false, true)
    }

    @Provides
    @Singleton
    fun provideDefaultExerciseStatisticsPeriod(): ExerciseStatisticsPeriod {
        // A week is the statistics period used wherever no other ExerciseStatisticsPeriod is
        // chosen.
        return ExerciseStatisticsPeriod.WEEK
    }

    /**
     * No scope annotation, so each injection point calls AnalyticianProvider.provide again;
     * whether the calls share one object depends on that provider.
     */
    @Provides
    fun analytician(appContext: Context): Analytician {
        return AnalyticianProvider.provide(appContext)
    }

    @Provides
    @Singleton
    fun ratingStorage(appContext: Context): RatingStorage {
        return RatingStorage(appContext)
    }

    @Provides
    @Singleton
    fun destinationStorage(appContext: Context): DestinationStorage {
        return DestinationStorage(appContext)
    }

    @Provides
    @Singleton
    fun advertisementIdsHolder(appContext: Context): AdvertisementIdsHolder {
        // A substring check: a package named like a.b.debug gets the debug ids, while a.b gets the
        // release ids. Any package name containing ".debug" anywhere also selects debug.
        return if (appContext.packageName.contains(".debug")) {
            AdvertisementDebugIdsHolder()
        } else {
            AdvertisementReleaseIdsHolder()
        }
    }

    @Provides
    @Named("mainTabsScreenClass")
    @Singleton
    fun mainTabsScreenClass(): Class<out Activity> {
        // Binds the class object, not an instance, under the name mainTabsScreenClass; an
        // injection point must repeat that exact name.
        return MainTabsActivity::class.java
    }

}
