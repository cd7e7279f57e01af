/*
 * Wraps plan data in a NotifyRequest tagged with the PLAN group, so group and payload travel
 * together.
 */
package com.cysavio.facefitness.domain.notify.plan

import com.cysavio.facefitness.domain.notify.NotificationGroup
import com.cysavio.facefitness.domain.notify.NotifyRequest

class PlanNotifyRequest(
    data: PlanNotificationData
): NotifyRequest<PlanNotificationData>(
    group = NotificationGroup.PLAN,
    data = data
)
