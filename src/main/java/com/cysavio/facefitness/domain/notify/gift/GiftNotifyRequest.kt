/*
 * Wraps gift data in a NotifyRequest tagged with the GIFT group, so group and payload travel
 * together.
 */
package com.cysavio.facefitness.domain.notify.gift

import com.cysavio.facefitness.domain.notify.NotificationGroup
import com.cysavio.facefitness.domain.notify.NotifyRequest

class GiftNotifyRequest(
    data: GiftNotificationData
): NotifyRequest<GiftNotificationData>(
    group = NotificationGroup.GIFT,
    data = data
)
