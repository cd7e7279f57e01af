/*
 * IllegalStateException thrown when program access needs a purchase or reward.
 */
package com.cysavio.facefitness.local.repo

class PremiumAccessException(
        message: String
) : IllegalStateException(message)
