/*
 * Supplies fixed AdMob test ad unit ids: a banner for exercise detail, an interstitial for giving
 * up on exercises and a rewarded unit for the premium day.
 */
package com.cysavio.facefitness.monet.repo.ads

import com.cysavio.facefitness.domain.ads.AdvertisementIdsHolder

class AdvertisementDebugIdsHolder : AdvertisementIdsHolder {
    companion object {
        private const val ADMOB_ID_TEST_BANNER       = "ca-app-pub-3940256099942544/6300978111"
        private const val ADMOB_ID_TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712"
        private const val ADMOB_ID_TEST_REWARDED     = "ca-app-pub-3940256099942544/5224354917"
    }

    override fun getExerciseDetail(): String {
        return ADMOB_ID_TEST_BANNER
    }

    override fun getExercisesGiveUp(): String {
        return ADMOB_ID_TEST_INTERSTITIAL
    }

    override fun getPremiumDay(): String {
        return ADMOB_ID_TEST_REWARDED
    }
}
