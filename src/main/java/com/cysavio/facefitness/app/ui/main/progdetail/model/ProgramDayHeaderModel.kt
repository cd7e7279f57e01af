/*
 * Holds one day row's number, progress percentage and resolved styling.
 */
package com.cysavio.facefitness.app.ui.main.progdetail.model

class ProgramDayHeaderModel(
    val dayNumber: Short,
    val progress: Int,
    val styling: ProgramDayStyling
)
