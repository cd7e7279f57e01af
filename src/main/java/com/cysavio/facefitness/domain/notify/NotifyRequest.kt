/*
 * Base request pairing a notification group with typed data passed to add.
 */
package com.cysavio.facefitness.domain.notify

abstract class NotifyRequest<DataType>(
    val group: NotificationGroup,
    val data: DataType
)
