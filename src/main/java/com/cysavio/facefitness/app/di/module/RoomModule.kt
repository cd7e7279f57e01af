/*
 * Dagger module that holds a database field and declares no providers.
 */
package com.cysavio.facefitness.app.di.module

import com.cysavio.facefitness.local.db.FaceFitnessDatabase

import dagger.Module

@Module
class RoomModule {

    private lateinit var faceFitnessDatabase: FaceFitnessDatabase
}
