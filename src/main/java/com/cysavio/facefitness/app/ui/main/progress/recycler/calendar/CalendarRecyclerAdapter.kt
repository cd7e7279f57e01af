/*
 * Builds the views for a horizontal calendar strip from a list of CalendarHolderModel items and
 * reports measurements other code needs for layout. Each item's view type picks a layout: normal
 * days and dummies use item_calendar, while a composite item gets a container filled with three
 * extra days. The first non-composite view to be laid out records its width and sends its day
 * number's size and window position once through the load callback, while containerWidth is taken
 * from the parent. submitItemList replaces the whole list and rebinds, and holders read isSelected
 * from the models to choose their colors.
 */
package com.cysavio.facefitness.app.ui.main.progress.recycler.calendar

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.model.CalendarHolderModel
import com.cysavio.facefitness.app.ui.main.progress.recycler.calendar.model.DayNumberUiModel
import com.cysavio.facefitness.app.ui.main.progress.util.getDayNumber
import com.cysavio.facefitness.app.ui.main.progress.util.getWeekDayName

import org.threeten.bp.LocalDate

class CalendarRecyclerAdapter(
    private val _loadCallback: (DayNumberUiModel) -> Unit
) : RecyclerView.Adapter<CalendarRecyclerAdapter.CalendarViewHolder>() {

    /**
     * Set from the first non-composite view after it is laid out; stays -1 until then.
     */
    var itemWidth = -1
        private set
    /**
     * Parent width, refreshed each time a holder is created.
     */
    var containerWidth = -1
        private set

    /**
     * Fixed at construction, so all past, present and future checks use the day the adapter was
     * made.
     */
    private val CURRENT_DATE = LocalDate.now()

    private var _todayPosition = -1

    var itemList = emptyList<CalendarHolderModel>()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        val layout = when (viewType) {
            // Only view type 1 (COMPOSITE) gets its own layout; types 0 and 2 share item_calendar.
            1 -> R.layout.item_calendar_future_composite
            else -> R.layout.item_calendar
        }

        val inflatedView = LayoutInflater
            .from(parent.context)
            .inflate(layout, parent, false)
            .apply {
                // Posted so it runs after layout, when measuredWidth and the window location are
                // known; the itemWidth check lets the callback fire only for the first qualifying
                // view, and dummy views (type 2) qualify as well.
                post {
                    if (itemWidth == -1 && viewType != 1) {
                        itemWidth = measuredWidth

                        val calculationArray = IntArray(2)
                        findViewById<TextView>(R.id.day_number).getLocationInWindow(calculationArray)

                        _loadCallback(
                            DayNumberUiModel(
                                itemWidth = measuredWidth,
                                numberHeight = findViewById<TextView>(R.id.day_number).measuredHeight,
                                absoluteX = calculationArray[0],
                                absoluteY = calculationArray[1]
                            )
                        )
                    }
                }
            }

        containerWidth = parent.measuredWidth

        return CalendarViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        val calendarDayItem = itemList[position]
        holder.bind(calendarDayItem)
    }

    override fun getItemCount() = itemList.size

    override fun getItemViewType(position: Int): Int {
        // Separate numbers for NORMAL and DUMMY keep RecyclerView from reusing a dummy holder,
        // whose texts are hidden, for a normal day.
        return when (itemList[position].itemViewType) {
            CalendarHolderViewType.NORMAL -> 0
            CalendarHolderViewType.COMPOSITE -> 1
            CalendarHolderViewType.DUMMY -> 2
        }
    }

    /**
     * Replaces the list without diffing, so every visible holder is rebound.
     */
    fun submitItemList(newList: List<CalendarHolderModel>) {
        itemList = newList
        _todayPosition = findTodayPosition(newList)
        notifyDataSetChanged()
    }

    /**
     * Returns the first index with that date, or -1 if it is absent.
     */
    fun getDateIndex(day: LocalDate) = itemList.map { it.date }.indexOf(day)

    /**
     * Walks from the end so the last entry dated today wins; returns -1 when none matches, e.g.
     * for an empty list.
     */
    private fun findTodayPosition(list: List<CalendarHolderModel>): Int {
        for (position in list.lastIndex downTo 0) {
            if (list[position].date == CURRENT_DATE) return position
        }

        return -1
    }

    inner class CalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set only by bindNormalType, so selectItem and deselectItem do nothing for composite or
         * dummy holders.
         */
        private var calendarModel: CalendarHolderModel? = null

        private var _date: LocalDate? = null

        private var _photoUri: Uri? = null

        val date get() = _date

        val photoUri get() = _photoUri

        fun bind(calendarItemModel: CalendarHolderModel) {
            when (calendarItemModel.itemViewType) {
                CalendarHolderViewType.NORMAL -> bindNormalType(calendarItemModel)
                CalendarHolderViewType.COMPOSITE -> bindCompositeType()
                CalendarHolderViewType.DUMMY -> bindDummyType()
            }
        }

        private fun bindNormalType(calendarItemModel: CalendarHolderModel) {
            calendarModel = calendarItemModel
            _photoUri = calendarItemModel.photoUri
            _date = calendarItemModel.date

            val dayName = itemView.findViewById<TextView>(R.id.day_name)
            dayName.text = calendarItemModel.date.getWeekDayName()

            itemView.findViewById<TextView>(R.id.day_number).text = calendarItemModel.date.getDayNumber()

            if (calendarItemModel.isSelected) colorSelected(calendarItemModel) else colorNotSelected(calendarItemModel)
        }

        private fun bindCompositeType() {
            // Reads the date of the second-to-last item, so the list needs at least two entries;
            // if that date is the 10th, the three added views show the 11th, 12th and 13th.
            val date = itemList[itemList.lastIndex - 1].date
            val outerContainer = itemView as ViewGroup
            outerContainer.removeAllViews()
            val innerContainerChildCount = outerContainer.childCount

            // Old children are cleared first, so a recycled composite holder isn't filled twice
            // and shows the dates of the current list.
            if (innerContainerChildCount == 0) {
                (1..3).forEach {
                    val newDate = date.plusDays(it.toLong())
                    val newView = getView(newDate)
                    outerContainer.addView(newView)
                }
            }
        }

        private fun bindDummyType() {
            // INVISIBLE keeps the space the texts take, so a dummy occupies the same width as a
            // day.
            itemView.findViewById<TextView>(R.id.day_name).visibility = View.INVISIBLE
            itemView.findViewById<TextView>(R.id.day_number).visibility = View.INVISIBLE
        }

        private fun getView(date: LocalDate): View {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            // Inflated without a parent, the root gets no layout params from the XML, so
            // WRAP_CONTENT params are set by hand below.
            val inflatedView = LayoutInflater
                .from(itemView.context)
                .inflate(R.layout.item_calendar, null, false)

            inflatedView.findViewById<TextView>(R.id.day_name).text = date.getWeekDayName()
            inflatedView.findViewById<TextView>(R.id.day_number).text = date.getDayNumber()
            inflatedView.layoutParams = layoutParams

            return inflatedView
        }

        fun selectItem() {
            calendarModel?.apply {
                colorSelected(this)
            }
        }

        fun deselectItem() {
            calendarModel?.apply {
                colorNotSelected(this)
            }
        }

        private fun configurePhotoIndicator(calendarItemModel: CalendarHolderModel) {
            // INVISIBLE rather than GONE, so the day keeps the same size whether or not it has a
            // photo.
            if (calendarItemModel.photoUri != null) {
                itemView.findViewById<ImageView>(R.id.photo_indicator).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.photo_indicator).visibility = View.INVISIBLE
            }
        }

        /**
         * Unlike the overload below, this one colors the photo indicator and leaves the day name
         * alone.
         */
        private fun colorSelected() {
            val white = itemView.context.getColor(R.color.white)
            itemView.findViewById<TextView>(R.id.day_number).setTextColor(white)
            itemView.findViewById<ImageView>(R.id.photo_indicator).drawable.setTint(white)
        }

        private fun colorNotSelected(calendarItemModel: CalendarHolderModel) {
            // Each branch picks the same color resource, so past, present and future days look
            // alike when not selected.
            val color = when (getDayInfo(calendarItemModel.date)) {
                DayInfo.PAST -> itemView.context.getColor(R.color.dmMainTextPrimary)
                DayInfo.FUTURE -> itemView.context.getColor(R.color.dmMainTextPrimary)
                DayInfo.PRESENT -> itemView.context.getColor(R.color.dmMainTextPrimary)
            }
            itemView.findViewById<TextView>(R.id.day_number).setTextColor(color)
            itemView.findViewById<TextView>(R.id.day_name).setTextColor(color)
        }

        private fun colorSelected(calendarItemModel: CalendarHolderModel) {
            val white = itemView.context.getColor(R.color.dmMainTextWhiteFa)
            itemView.findViewById<TextView>(R.id.day_number).setTextColor(white)
            itemView.findViewById<TextView>(R.id.day_name).setTextColor(white)
        }

        /**
         * Compares with CURRENT_DATE, not the clock, so a strip left open past midnight still
         * classes days by the old date.
         */
        private fun getDayInfo(day: LocalDate) = when {
            day < CURRENT_DATE -> DayInfo.PAST
            day > CURRENT_DATE -> DayInfo.FUTURE
            else -> DayInfo.PRESENT
        }
    }

    /**
     * Mapped to view types 0, 1 and 2 in getItemViewType.
     */
    enum class CalendarHolderViewType {
        NORMAL, COMPOSITE, DUMMY
    }

    enum class DayInfo {
        PAST, PRESENT, FUTURE
    }
}
