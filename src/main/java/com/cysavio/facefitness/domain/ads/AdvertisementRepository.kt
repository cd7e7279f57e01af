/*
 * Contract for initializing ads, registering AdvertisementType listeners, and reporting exercise
 * and give-up ad events.
 */
package com.cysavio.facefitness.domain.ads

interface AdvertisementRepository {

    fun initialize()

    fun addCallback(callback: (AdvertisementType) -> Unit)

    fun removeCallback(callback: (AdvertisementType) -> Unit)

    fun notifyExercisesStarted()

    fun notifyExercisesGivenUp()

    fun notifyGiveUpAdvertisementClosed()
}
