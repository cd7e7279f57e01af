package com.cysavio.facefitness.domain.prog

/**
 * Premium tier of a program: free, premium, or premium rewarded with an availableDay value.
 */
sealed class ProgramPremiumStatus {
    object Free: ProgramPremiumStatus()
    object Premium: ProgramPremiumStatus()
    class PremiumRewarded(val availableDay:  Short): ProgramPremiumStatus()
}
