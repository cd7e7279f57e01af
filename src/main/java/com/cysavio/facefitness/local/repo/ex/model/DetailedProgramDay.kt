/*
 * Pairs a program day entity with the headers of its exercises.
 */
package com.cysavio.facefitness.local.repo.ex.model

import com.cysavio.facefitness.local.db.entity.ProgramDayEntity

class DetailedProgramDay(val entity: ProgramDayEntity, val exercises: List<ExerciseHeader>)
