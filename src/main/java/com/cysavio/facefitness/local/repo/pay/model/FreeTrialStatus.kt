/*
 * Free-trial state of a subscription: available, already used, or none.
 */
package com.cysavio.facefitness.local.repo.pay.model

enum class FreeTrialStatus {
    AVAILABLE,
    USED,
    NOT_EXIST,
}
