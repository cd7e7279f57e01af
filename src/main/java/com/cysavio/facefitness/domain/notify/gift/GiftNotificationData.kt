/*
 * Payload type for gift notifications, declared without any fields.
 */
package com.cysavio.facefitness.domain.notify.gift

class GiftNotificationData {
}
