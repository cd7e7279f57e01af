/*
 * Per-group notification handler: permission check, adding typed data, and removal.
 */
package com.cysavio.facefitness.domain.notify

interface NotificationsFactory<DataType> {
    val group: NotificationGroup

    fun isAllowed(): Boolean

    fun add(data: DataType)

    fun remove()
}
