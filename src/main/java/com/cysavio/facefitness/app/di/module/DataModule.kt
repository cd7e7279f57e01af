/*
 * Supplies the two data-layer singletons the rest of the graph reads content through. One is the
 * list of fitness-object sources, wrapped in ObjectSourceListWrapper. The other is the holder of
 * internal-storage file resolvers for programs and exercises. Both are built from the application
 * Context bound in PlatformDependenciesModule.
 */
package com.cysavio.facefitness.app.di.module

import android.content.Context

import com.cysavio.facefitness.domain.common.file.FileResolversHolder
import com.cysavio.facefitness.domain.common.src.FitnessObjectsSource
import com.cysavio.facefitness.local.file.ExercisesInternalStorageFileResolver
import com.cysavio.facefitness.local.file.ProgramInternalStorageFileResolver
import com.cysavio.facefitness.remote.res.fetch.ResourcesStreamsSource
import com.cysavio.facefitness.remote.res.parse.GsonParsersHolder

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DataModule {

    @Provides
    @Singleton
    fun sources(appContext: Context): ObjectSourceListWrapper {
        // One parser holder feeds both parsers, so program and exercise parsing share the same
        // GsonParsersHolder instance.
        val holder = GsonParsersHolder()
        // The list holds a single source that streams raw resources through ResourcesStreamsSource
        // and parses them with the parsers above.
        return ObjectSourceListWrapper(listOf(
            FitnessObjectsSource(
                streamsSource = ResourcesStreamsSource(appContext),
                programsParser = holder.programsParser,
                exercisesParser = holder.exercisesParser
            )
        ))
    }

    @Provides
    @Singleton
    fun fileResolvers(appContext: Context): FileResolversHolder {
        val programsResolver =
            ProgramInternalStorageFileResolver(appContext)
        val exercisesResolver =
            ExercisesInternalStorageFileResolver(appContext)
        // Arguments are positional, with the programs resolver first and the exercises resolver
        // second; swapping them would mix the two storage locations.
        return FileResolversHolder(programsResolver, exercisesResolver)
    }

}
