/*
 * Wraps absence data in a NotifyRequest tagged with the ABSENCE group, so group and payload travel
 * together.
 */
package com.cysavio.facefitness.domain.notify.absence

import com.cysavio.facefitness.domain.notify.NotificationGroup
import com.cysavio.facefitness.domain.notify.NotifyRequest

class AbsenceNotifyRequest(
    data: AbsenceNotificationData
): NotifyRequest<AbsenceNotificationData>(
    group = NotificationGroup.ABSENCE,
    data = data
)
