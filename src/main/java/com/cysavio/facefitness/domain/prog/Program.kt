package com.cysavio.facefitness.domain.prog

import com.cysavio.facefitness.domain.day.ProgramDay

/**
 * Extends the program summary with a source ID, the program's days and its tags.
 */
abstract class Program: LightweightProgram() {
    abstract val srcID: Byte
    abstract val days: List<ProgramDay>
    abstract val tags: List<ProgramTag>
}
