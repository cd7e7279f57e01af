/*
 * Payload stating whether a plan notification reports a ready plan or a failed one.
 */
package com.cysavio.facefitness.domain.notify.plan

class PlanNotificationData(val type: Type) {

    enum class Type {
        PLAN_READY,
        PLAN_FAILED,
    }
}
