/*
 * Shows a horizontal strip of calendar days and keeps one of them marked as selected. Selection
 * lives in the isSelected flags of the CalendarHolderModel objects in the adapter's itemList, so
 * this view and its CalendarRecyclerAdapter share that state. Each scroll state change selects the
 * middle visible item, and setToday picks a starting item and scrolls it to the center.
 */
package com.cysavio.facefitness.app.ui.main.progress.recycler.calendar

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.model.CalendarHolderModel

class CalendarRecycler(
    context: Context,
    attributeSet: AttributeSet
) : RecyclerView(context, attributeSet) {

    /**
     * Index of the selected item; -1 until setToday or the first scroll state change sets it, and
     * used to skip repeat selections.
     */
    private var _currentItemIndex = -1
    /**
     * Cast on first use, so initialize must have installed a CalendarRecyclerAdapter before
     * setToday or any scroll.
     */
    private val _adapter by lazy { adapter as CalendarRecyclerAdapter }

    private var _selectorCallback: ((CalendarHolderModel) -> Unit)? = null
    private var _previouslySelectedHolderModel: CalendarHolderModel? = null

    fun <T : RecyclerView.ViewHolder> initialize(newAdapter: RecyclerView.Adapter<T>) {
        layoutManager = LinearLayoutManager(
            context,
            HORIZONTAL,
            false
        )

        this.adapter = newAdapter
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                // First visible index plus half the visible child count, truncated: e.g. first 10
                // with 7 children gives 10 + 3.5 = 13.5, so item 13.
                val percentage = firstItemPosition + childCount / 2.0f
                val itemPosition = percentage.toInt()

                if (itemPosition == _currentItemIndex) return
                _currentItemIndex = itemPosition

                _previouslySelectedHolderModel?.apply(::deselectModel)
                val calendarHolerModel = _adapter.itemList[itemPosition]
                _previouslySelectedHolderModel = calendarHolerModel
                selectModel(calendarHolerModel)

                _selectorCallback?.invoke(calendarHolerModel)

                // Rebinds every holder so the changed isSelected flags are redrawn.
                _adapter.notifyDataSetChanged()
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    fun selectorCallback(callback: (CalendarHolderModel) -> Unit) {
        _selectorCallback = callback
    }

    fun setToday(todayIndex: Int) {
        val calendarHolderModel = _adapter.itemList[todayIndex]
        _currentItemIndex = todayIndex

        _previouslySelectedHolderModel = calendarHolderModel
        selectModel(calendarHolderModel)
        _selectorCallback?.invoke(calendarHolderModel)

        scrollToSelectedPosition(todayIndex)
    }

    private fun scrollToSelectedPosition(selectedPosition: Int) {
        val adapter = adapter as CalendarRecyclerAdapter
        val itemWidth = adapter.itemWidth
        val containerWithr = adapter.containerWidth

        val margin = resources.getDimension(R.dimen.item_horizontal_margin)
        // Offset that centers the item: half the container minus half the item minus its margin,
        // e.g. 1080/2 - 120/2 - 8 = 472 pixels; both widths come from the adapter once its holders
        // have been created.
        val scrolledPixels = containerWithr / 2 - itemWidth / 2 - margin.toInt()
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selectedPosition, scrolledPixels)
    }

    private fun deselectModel(calendarHolderModel: CalendarHolderModel) {
        calendarHolderModel.isSelected = false
    }

    private fun selectModel(calendarHolderModel: CalendarHolderModel) {
        calendarHolderModel.isSelected = true
    }
}
