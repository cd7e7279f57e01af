/*
 * Two serializable choices of period, all time or a month, for progress data.
 */
package com.cysavio.facefitness.app.ui.main.progress.model

import java.io.Serializable

enum class ProgressPeriod : Serializable {
    ALL_TIME, MONTH
}
