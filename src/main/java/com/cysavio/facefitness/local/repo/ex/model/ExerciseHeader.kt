/*
 * Bundles an exercise entity with its categories and a flag showing whether it is completed.
 */
package com.cysavio.facefitness.local.repo.ex.model

import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.local.db.entity.ExerciseEntity

class ExerciseHeader(
    val entity: ExerciseEntity,
    val categories: List<ExerciseCategory>,
    val isCompleted: Boolean
)
