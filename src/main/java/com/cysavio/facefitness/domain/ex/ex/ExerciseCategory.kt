/*
 * Seven face and neck regions that an exercise's categories draw from.
 */
package com.cysavio.facefitness.domain.ex.ex

enum class ExerciseCategory {
    FOREHEAD,
    EYES,
    NOSE,
    CHEEKS,
    LIPS,
    CHIN,
    NECK,
}
