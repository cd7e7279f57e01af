/*
 * Pairs a program day's database entity with a fixed behavior choice, a fixed appearance choice,
 * and a flag saying whether that day is today.
 */
package com.cysavio.facefitness.local.repo.day.model

import com.cysavio.facefitness.local.db.entity.ProgramDayEntity

class ProgramDayHeader(
        val entity: ProgramDayEntity,
        val behavior: Behavior,
        val appearance: Appearance,
        val isToday: Boolean
) {

    enum class Behavior {
        OPEN,
        SUGGEST_WAIT,
        SUGGEST_SUBSCRIBE,
        SUGGEST_SUBSCRIBE_OR_AD,
        IGNORE
    }

    enum class Appearance {
        AVAILABLE,
        IN_PROGRESS,
        COMPLETED,
        RESTARTED,
        LOCKED
    }

}
