/*
 * Contract an Application implements to hand out the NotificationsComponent.
 */
package com.cysavio.facefitness.notify.di

internal interface NotificationsComponentProvider {
    fun navigationComponent () : NotificationsComponent
}
