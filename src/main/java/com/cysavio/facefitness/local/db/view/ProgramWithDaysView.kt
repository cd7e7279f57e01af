package com.cysavio.facefitness.local.db.view

import androidx.room.Embedded
import androidx.room.Relation
import com.cysavio.facefitness.local.db.entity.ProgramDayEntity
import com.cysavio.facefitness.local.db.entity.ProgramEntity

/**
 * A program together with all of its days. The days are the ProgramDays rows whose programID
 * equals the program's id; a program without days gets an empty list. The list keeps the order in
 * which the relation query returns the rows.
 */
class ProgramWithDaysView(

    @Embedded
    val program: ProgramEntity,

    @Relation(parentColumn = "id", entityColumn = "programID")
    val days: List<ProgramDayEntity>

)
