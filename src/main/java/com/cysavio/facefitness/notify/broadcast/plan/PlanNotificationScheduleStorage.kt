/*
 * Saves a plan schedule in private shared preferences as indexed key pairs, one for the type
 * ordinal and one for the time, plus a flag that records a save. restore rebuilds the schedule by
 * reading the pairs from index 0 upward until one is missing. persist clears the file first, so
 * every save replaces the whole schedule.
 */
package com.cysavio.facefitness.notify.broadcast.plan

import android.content.Context
import android.content.SharedPreferences
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule

internal class PlanNotificationScheduleStorage(private val appContext: Context) {

    companion object {
        private const val PREFS_NAME = "PlanNotifSched"
        private const val KEY_PERSISTED = "inited"
        /**
         * For example, index 2 gives the keys "p2" and "t2".
         */
        private fun keyType(index: Int): String = "p$index"
        private fun keyTime(index: Int): String = "t$index"
    }

    fun isSchedulePersisted(): Boolean {
        val prefs: SharedPreferences = this.preferences
        return prefs.getBoolean(KEY_PERSISTED, false)
    }

    fun persist(schedule: PlanNotificationsSchedule) {
        val prefs: SharedPreferences = this.preferences
        prefs.edit().also { editor ->
            editor.clear()
            schedule.forEachIndexed { i, e ->
                editor.putInt(keyType(i), e.type.ordinal)
                editor.putLong(keyTime(i), e.timeMillis)
            }
            // The flag is set even when the schedule is empty, so isSchedulePersisted can be true
            // with zero items.
            editor.putBoolean(KEY_PERSISTED, true)
            editor.commit()
        }
    }

    fun restore(): PlanNotificationsSchedule {
        val prefs: SharedPreferences = this.preferences
        val built = PlanNotificationsSchedule()
        var i = 0
        while (true) {
            val pType: String = keyType(i)
            val pTime: String = keyTime(i)
            // Both keys have to exist. The first gap ends the loop, so any pairs past it are
            // ignored.
            if (prefs.contains(pType) && prefs.contains(pTime)) {
                // The stored int is used as an index into Type.values(), the reverse of the
                // ordinal written in persist.
                built.add(
                    PlanNotificationsSchedule.Item(
                        PlanNotificationData.Type.values()[prefs.getInt(pType, -1)],
                        prefs.getLong(pTime, -1)
                    )
                )
                i++
            } else {
                break
            }
        }
        return built
    }

    private val preferences get() = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
