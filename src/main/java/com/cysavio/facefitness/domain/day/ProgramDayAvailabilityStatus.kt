/*
 * Four availability states a program day can report.
 */
package com.cysavio.facefitness.domain.day

enum class ProgramDayAvailabilityStatus {
    WAIT_FOR_TOMORROW,
    NEEDS_PURCHASE,
    NOT_REACHED,
    AVAILABLE
}
