/*
 * Intent extra key and type codes shared by notifications; AbsenceNotificationsFactory also posts
 * with the type code as notification id.
 */
package com.cysavio.facefitness.notify.fact.common

object NotificationsContract {

    /**
     * Intent-extra-параметр, аггрегирующий в себе тип уведомления
     */
    const val EXTRA_NOTIF_TYPE = "notifType"

    const val VALUE_NOTIFTYPE_PLAN_READY = 0x10
    const val VALUE_NOTIFTYPE_PLAN_FAILED = 0x11
    const val VALUE_NOTIFTYPE_ABSENCE_3 = 0x20
    const val VALUE_NOTIFTYPE_ABSENCE_7 = 0x21
    const val VALUE_NOTIFTYPE_GIFT = 0x30

}
