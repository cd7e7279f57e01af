/*
 * Holds a stored program entity together with its category and a float progress value.
 */
package com.cysavio.facefitness.local.repo.prog.model

import com.cysavio.facefitness.domain.prog.ProgramCategory
import com.cysavio.facefitness.local.db.entity.ProgramEntity

class ProgramHeader(val entity: ProgramEntity,
                    val category: ProgramCategory,
                    val progress: Float)
