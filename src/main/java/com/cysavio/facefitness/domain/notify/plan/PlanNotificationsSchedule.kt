/*
 * Keeps a weekly repeating timetable of plan notifications, each Item pinned to an offset in
 * milliseconds from Monday 00:00. Items are built from day, hour and minute or from a Calendar,
 * and add keeps the list sorted by offset so iteration runs from Monday to Sunday. nearest and
 * latest compare items with a Calendar by minute of the week and wrap past the end of the week
 * when nothing lies ahead or behind. nearestDate turns one item into its next real date after the
 * current time.
 */
package com.cysavio.facefitness.domain.notify.plan

import java.util.Calendar
import java.util.LinkedList

class PlanNotificationsSchedule: Iterable<PlanNotificationsSchedule.Item> {

    private val items = LinkedList<Item>()

    class Item(val type: PlanNotificationData.Type, val timeMillis: Long) {

        companion object {

            /**
             * Days are numbered from Monday as 0, unlike Calendar's constants; dayOfWeek(cal) maps
             * between the two.
             */
            const val MONDAY = 0
            const val TUESDAY = 1
            const val WEDNESDAY = 2
            const val THURSDAY = 3
            const val FRIDAY = 4
            const val SATURDAY = 5
            const val SUNDAY = 6

            private const val MILLIS_PER_MIN = 60 * 1000L
            private const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MIN
            private const val MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR

            private fun validateDayOfWeek(value: Int) {
                if ((value < MONDAY) || (value > SUNDAY))
                    throw Error("Day-of-Week must be one of $MONDAY, $TUESDAY, ..., $SUNDAY")
            }

            /**
             * Example: Wednesday 09:30 gives 2*1440 + 9*60 + 30 = 3450 minutes, which millis turns
             * into 207,000,000 ms.
             */
            private fun minutes(dayOfWeek: Int, hours: Int, min: Int): Int {
                return (dayOfWeek * 24 * 60) + (hours * 60) + min
            }

            private fun millis(dayOfWeek: Int, hours: Int, min: Int): Long {
                return minutes(dayOfWeek, hours, min) * MILLIS_PER_MIN
            }

            private fun dayOfWeek(cal: Calendar): Int {
                return when (cal.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.MONDAY -> MONDAY
                    Calendar.TUESDAY -> TUESDAY
                    Calendar.WEDNESDAY -> WEDNESDAY
                    Calendar.THURSDAY -> THURSDAY
                    Calendar.FRIDAY -> FRIDAY
                    Calendar.SATURDAY -> SATURDAY
                    Calendar.SUNDAY -> SUNDAY
                    else -> {
                        throw Error("Unknown day-of-week")
                    }
                }
            }
        }

        // These getters decode the offset: 207,000,000 ms yields day 2, hours 9 and min 30.
        val dayOfWeek get() = (timeMillis / MILLIS_PER_DAY).toInt()
        val hours get() = ((timeMillis % MILLIS_PER_DAY) / MILLIS_PER_HOUR).toInt()
        val min get() = ((timeMillis % MILLIS_PER_HOUR) / MILLIS_PER_MIN).toInt()

        val timeMinutes get() = (timeMillis / MILLIS_PER_MIN).toInt()

        constructor(type: PlanNotificationData.Type, dayOfWeek: Int, hours: Int, min: Int) : this(
            type, millis(dayOfWeek, hours, min)
        ) {
            // These checks run after the primary constructor's init block. A day of 7, or a
            // negative value that pushes the offset outside the week, therefore fails first with
            // the timeMillis message.
            validateDayOfWeek(dayOfWeek)
            if ((hours < 0) || (hours >= 24))
                throw Error("Invalid hours $hours")
            if ((min < 0) || (min >= 60))
                throw Error("Invalid minutes $min")
        }

        init {
            if ((timeMillis < 0) || (timeMillis >= 7 * MILLIS_PER_DAY))
                throw Error("Invalid timeMillis $timeMillis")
        }

        // The seconds and milliseconds of cal are dropped.
        constructor(type: PlanNotificationData.Type, cal: Calendar) :
                this(type, dayOfWeek(cal), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))

        // Compares by minute of the week only, so the same minute counts as neither before nor
        // after; the PLAN_READY type used for cal plays no part.
        fun isBefore(cal: Calendar): Boolean {
            return timeMinutes < Item(PlanNotificationData.Type.PLAN_READY, cal).timeMinutes
        }

        fun isAfter(cal: Calendar): Boolean {
            return timeMinutes > Item(PlanNotificationData.Type.PLAN_READY, cal).timeMinutes
        }

        // Rewinds now to Monday 00:00 of this week, moves forward to the item's day and time, and
        // adds a week if the result is not later than now. For example, at Wednesday 10:00 an item
        // at Wednesday 09:30 gives next Wednesday 09:30.
        fun nearestDate(): Calendar {
            // current date
            val cal = Calendar.getInstance()
            val today = cal.timeInMillis

            // zero
            val deltaDays = dayOfWeek(cal)
            println("deltaDays = $deltaDays")
            cal.add(Calendar.DAY_OF_MONTH, -deltaDays)
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)

            // add period to zero day
            println("Add $dayOfWeek days")
            cal.add(Calendar.DAY_OF_MONTH, dayOfWeek)
            cal.set(Calendar.HOUR_OF_DAY, hours)
            cal.set(Calendar.MINUTE, min)
            if (cal.timeInMillis <= today) {
                cal.add(Calendar.DAY_OF_MONTH, 7)
            }

            return cal
        }
    }

    override fun iterator(): Iterator<Item> {
        return items.iterator()
    }

    /**
     * Re-sorts on every add. sortBy is stable, so duplicates are kept and items with equal times
     * keep their insertion order.
     */
    fun add(item: Item) {
        items.add(item)
        if (items.size > 1)
            items.sortBy { it.timeMillis }
    }

    /**
     * Returns the first item after cal's minute of the week, wraps to the earliest item if none
     * follows, and returns null when empty. For example, with items at Mon 08:00 and Fri 18:00,
     * Sat 10:00 gives Mon 08:00.
     */
    fun nearest(cal: Calendar): Item? {
        return items.firstOrNull { it.isAfter(cal) } ?: items.firstOrNull()
    }

    /**
     * Mirrors nearest: returns the last item before cal, or else the latest item of the week.
     */
    fun latest(cal: Calendar): Item? {
        return items.lastOrNull { it.isBefore(cal) } ?: items.lastOrNull()
    }
}
