/*
 * Abstracts a time picker that fills a placeholder and exposes hours and minutes.
 */
package com.cysavio.facefitness.notify.view.plan.time

import android.view.ViewGroup

interface TimePicker {

    var hours: Int
    var minutes: Int

    fun inflate(target: ViewGroup)

}
