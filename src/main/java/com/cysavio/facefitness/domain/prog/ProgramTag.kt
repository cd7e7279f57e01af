package com.cysavio.facefitness.domain.prog

/**
 * Declares no constants, so any non-null List of ProgramTag must be empty.
 */
enum class ProgramTag {
}
