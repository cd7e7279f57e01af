package com.cysavio.facefitness.app.ui.main.day

/**
 * @param approachesAndRepeatsText text describing the approaches and repeats of the exercise
 * @param isCompleted exercise was already performed
 */
class ExerciseHeaderModel(
    val exerciseID: Int,
    val imageRes: Int,
    val title: String,
    val approachesAndRepeatsText: String,
    val isCompleted: Boolean
)
