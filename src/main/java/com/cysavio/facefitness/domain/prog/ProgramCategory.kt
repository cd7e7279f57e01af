package com.cysavio.facefitness.domain.prog

import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory

/**
 * Category of a program: missing, the whole face, or one specific exercise category.
 */
sealed class ProgramCategory {
    object Missing: ProgramCategory()
    object Face: ProgramCategory()
    class Specific(val value: ExerciseCategory): ProgramCategory()

    /**
     * Missing and Face equal only themselves, and any other object falls back to identity
     * comparison, which is false. Two Specific instances are equal only when they wrap the
     * identical ExerciseCategory instance.
     */
    override fun equals(other: Any?): Boolean {
        return when (this) {
            is Missing -> when (other) {
                is Missing -> true
                else -> super.equals(other)
            }
            is Face -> when (other) {
                is Face -> true
                else -> super.equals(other)
            }
            is Specific -> when (other) {
                is Specific -> value === other.value
                else -> super.equals(other)
            }
        }
    }

    /**
     * Missing hashes to 0 and Face to 1. Specific uses its value's hash, so equal Specific
     * instances always hash alike.
     */
    override fun hashCode(): Int {
        return when (this) {
            is Missing -> 0
            is Face -> 1
            is Specific -> value.hashCode()
        }
    }
}
