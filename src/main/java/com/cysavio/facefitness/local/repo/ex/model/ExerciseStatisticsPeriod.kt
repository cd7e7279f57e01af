/*
 * The choices of span for exercise statistics: week, month or all time.
 */
package com.cysavio.facefitness.local.repo.ex.model

enum class ExerciseStatisticsPeriod {
    WEEK,
    MONTH,
    TOTAL;
}
