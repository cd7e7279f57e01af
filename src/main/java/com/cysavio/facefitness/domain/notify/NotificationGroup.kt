/*
 * Three notification groups: plan, absence and gift.
 */
package com.cysavio.facefitness.domain.notify

enum class NotificationGroup {
    PLAN,
    ABSENCE,
    GIFT
}
