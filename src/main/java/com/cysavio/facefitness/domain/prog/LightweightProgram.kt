/*
 * Abstract summary of a program: its identity, display resources, difficulty, age range, creation
 * time, premium status, recommendation flag and notification interval.
 */
package com.cysavio.facefitness.domain.prog

import java.util.Calendar

abstract class LightweightProgram {
    abstract val id: String
    abstract val titleResId: String
    abstract val descriptionResId: String
    abstract val imageFilename: String
    abstract val difficulty: Byte
    abstract val minAge: Byte
    abstract val maxAge: Byte
    abstract val createTime: Calendar?

    val isPremium: Boolean
        get() {
            // Every status other than Free counts as premium, PremiumRewarded included.
            return premiumStatus !is ProgramPremiumStatus.Free
        }
    abstract val premiumStatus: ProgramPremiumStatus
    abstract val isRecommended: Boolean

    abstract val notifInterval: Short
}
