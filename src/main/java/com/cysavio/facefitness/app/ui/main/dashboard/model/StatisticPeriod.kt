/*
 * Time spans that dashboard statistics can be grouped by: week, month or all time.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.model

enum class StatisticPeriod {

    WEEK, MONTH, TOTAL
}
