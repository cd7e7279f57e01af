/*
 * Supplies the bindings that come from the platform itself: the Context given to
 * FaceFitnessComponent.build, and the RxJava schedulers the app uses. The context is stored in the
 * module instance, which is why this module has to be created by hand and passed to the generated
 * builder.
 */
package com.cysavio.facefitness.app.di.module

import android.content.Context

import com.cysavio.facefitness.common.util.simple.SchedulersHolder

import dagger.Module
import dagger.Provides

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

/**
 * A simple module which administrates needed dependencies here
 */
@Module
class PlatformDependenciesModule(private val appContext: Context) {

    /**
     * Unscoped, but it returns the same stored context on every call, so every consumer sees the
     * context passed to build.
     */
    @Provides
    fun provideAppContext(): Context {
        return appContext
    }

    @Provides
    @Singleton
    fun provideSchedulers(): SchedulersHolder {
        // Positional order is I/O, then computation, then the Android main thread; the holder is a
        // singleton, so all consumers share these scheduler instances.
        return SchedulersHolder(
                Schedulers.io(),
                Schedulers.computation(),
                AndroidSchedulers.mainThread()
        )
    }

}
