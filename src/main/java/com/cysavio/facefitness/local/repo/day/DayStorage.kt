/*
 * Keeps two process-wide mutable flags, both false until some caller sets them.
 */
package com.cysavio.facefitness.local.repo.day

class DayStorage{
    companion object{
        var dayCompleted = false
        var needWait = false
    }
}
