/*
 * Lists the four advertisement kinds that AdvertisementRepository callbacks receive.
 */
package com.cysavio.facefitness.domain.ads

enum class AdvertisementType {
    NONE,
    EXERCISE_DETAIL,
    DAY_GIVE_UP,
    PREMIUM_DAY
}
