package com.cysavio.facefitness.domain.prog

/**
 * Criteria for listing programs: an optional category plus active-only and recommended-only
 * switches.
 */
class ProgramsFilter(
    val category: ProgramCategory?,
    val onlyActive: Boolean,
    val onlyRecommended: Boolean
)
