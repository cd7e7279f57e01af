/*
 * Pairs a program day with its progress value.
 */
package com.cysavio.facefitness.local.db.view

import com.cysavio.facefitness.local.db.entity.ProgramDayEntity

class ProgramDayWithProgressView(

    val day: ProgramDayEntity,

    val progress: Float

)
