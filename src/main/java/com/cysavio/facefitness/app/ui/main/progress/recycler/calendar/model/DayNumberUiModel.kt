/*
 * Groups a day-number item's width, number height and absolute x and y position.
 */
package com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.model

data class DayNumberUiModel(
        val itemWidth: Int,
        val numberHeight: Int,
        val absoluteX: Int,
        val absoluteY: Int
)
