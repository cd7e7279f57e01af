/*
 * Bundles a program's database entity with its day headers and its category into one value object.
 */
package com.cysavio.facefitness.local.repo.day.model

import com.cysavio.facefitness.domain.prog.ProgramCategory
import com.cysavio.facefitness.local.db.entity.ProgramEntity

class DetailedProgram constructor(
    val entity: ProgramEntity,
    val days: List<ProgramDayHeader>,
    val category: ProgramCategory
)
