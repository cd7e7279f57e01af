/*
 * Notification id per kind; posting again under an id replaces that notification.
 */
package com.cysavio.facefitness.notify.fact.internal

object NotificationConstants {

    const val NOTIF_PLAN_READY = 16
    const val NOTIF_PLAN_FAILED = 17

    const val NOTIF_ABSENCE_3_DAYS = 32
    const val NOTIF_ABSENCE_7_DAYS = 33

    const val NOTIF_GIFT = 48
}
