/*
 * Abstract program day with a day number, exercise IDs and an approach multiplier.
 */
package com.cysavio.facefitness.domain.day

abstract class ProgramDay {
    abstract val dayNumber: Short
    abstract val exerciseIds: List<String>
    abstract val approachMultiplier: Float
}
