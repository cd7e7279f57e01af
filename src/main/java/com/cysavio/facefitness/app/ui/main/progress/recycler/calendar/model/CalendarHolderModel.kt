/*
 * Holds one calendar cell's state: a fixed date plus a photo, a selection flag and a view type
 * that callers can change in place.
 */
package com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.model

import android.net.Uri
import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.CalendarRecyclerAdapter
import org.threeten.bp.LocalDate

data class CalendarHolderModel(
        val date: LocalDate,
        var photoUri: Uri? = null,
        var isSelected: Boolean = false,
        var itemViewType: CalendarRecyclerAdapter.CalendarHolderViewType = CalendarRecyclerAdapter.CalendarHolderViewType.NORMAL
) : Comparable<CalendarHolderModel> {

    /**
     * Orders ascending by date alone, so equal dates give 0 whatever the photo or selection.
     */
    override fun compareTo(other: CalendarHolderModel): Int = if (other.date < date) {
        1
    } else if (other.date > date) {
        -1
    } else {
        0
    }
}
