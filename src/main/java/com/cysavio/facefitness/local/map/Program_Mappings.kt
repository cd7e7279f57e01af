/*
 * Maps programs and program days to database entities, copying domain fields in constructor order.
 * The program's local ID defaults to 0 and its start date to null; a day entity links to its
 * program by the given local ID and may carry a completion date.
 */
package com.cysavio.facefitness.local.map

import com.cysavio.facefitness.domain.day.ProgramDay
import com.cysavio.facefitness.domain.prog.Program
import com.cysavio.facefitness.local.db.entity.ProgramDayEntity
import com.cysavio.facefitness.local.db.entity.ProgramEntity
import java.util.Calendar

fun Program.toEntity(
        startDate: Calendar? = null,
        localID: Int = 0
) = ProgramEntity(
        localID,
        id,
        titleResId,
        descriptionResId,
        imageFilename,
        notifInterval,
        premiumStatus,
        isRecommended,
        createTime,
        minAge,
        maxAge,
        difficulty,
        startDate
)

fun ProgramDay.toEntity(
        programLocalID: Int,
        completeDate: Calendar? = null
) = ProgramDayEntity(
        programLocalID,
        dayNumber,
        approachMultiplier,
        completeDate
)
