/*
 * Answers each of the three ad placement queries with a fixed string literal, using no
 * configuration or context.
 */
package com.cysavio.facefitness.monet.repo.ads

import com.cysavio.facefitness.domain.ads.AdvertisementIdsHolder

class AdvertisementReleaseIdsHolder : AdvertisementIdsHolder {
    override fun getExerciseDetail(): String {
        return "YOUR_ADMOB_EXERCISE_DETAIL_UNIT_ID"
    }

    override fun getExercisesGiveUp(): String {
        return "YOUR_ADMOB_EXERCISES_GIVE_UP_UNIT_ID"
    }

    override fun getPremiumDay(): String {
        return "YOUR_ADMOB_PREMIUM_DAY_UNIT_ID"
    }

}
