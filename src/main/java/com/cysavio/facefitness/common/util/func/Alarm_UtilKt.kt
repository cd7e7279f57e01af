/*
 * Schedules and cancels one-shot alarms that deliver a broadcast to a receiver class. Both
 * functions build the PendingIntent from the same receiver class and request code, so a cancel
 * call with matching values reaches the alarm set earlier. Extras added through putParameters do
 * not take part in that match.
 */
package com.cysavio.facefitness.common.util.func

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

fun Context.scheduleBroadcast(
    receiverClass: Class<out BroadcastReceiver>,
    requestCode: Int,
    time: Long,
    putParameters: Intent.() -> Unit
) {
    val intent = Intent(applicationContext, receiverClass)
    intent.putParameters()

    val pendingIntent = PendingIntent.getBroadcast(applicationContext, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    // Without an AlarmManager the function returns silently and nothing is scheduled.
    val alarmManager = getSystemService(AlarmManager::class.java) ?: return

    // RTC takes wall-clock milliseconds and does not wake a sleeping device, and setting the same
    // PendingIntent again replaces the earlier alarm.
    alarmManager.set(AlarmManager.RTC, time, pendingIntent)
}

fun Context.cancelBroadcast(
    receiverClass: Class<out BroadcastReceiver>,
    requestCode: Int
) {
    val intent = Intent(applicationContext, receiverClass)
    val pendingIntent = PendingIntent.getBroadcast(applicationContext, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
    val alarmManager = getSystemService(AlarmManager::class.java) ?: return

    alarmManager.cancel(pendingIntent)
}
