/*
 * Shows one row per statistics period: a shared completed-exercise count, a label and the period's
 * name, with text resized to fit given sizes. All rows share one count and one alpha held by the
 * adapter. updateCount and setItemsAlpha change these values and notify every row with a payload.
 * The payload overload of onBindViewHolder then refreshes just the count text or the alpha instead
 * of doing a full bind. Text scaling runs once per created holder, not on each bind.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.stat

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.util.func.uppercase
import kotlin.math.max

@Deprecated("Changed to 'ViewPagerStatisticAdapter'")
class StatisticsPeriodOptionsAdapter(
        private val options: List<StatisticsPeriodOption>,
        private val countViewSize: Float,
        @ColorInt
        private val colorPrimary: Int
): RecyclerView.Adapter<StatisticsPeriodOptionsAdapter.OptionViewHolder>() {

    /**
     * These are marker objects used as payloads. Any has identity equality, so only these exact
     * instances match in the payload check below.
     */
    companion object {
        private val PAYLOAD_UPDATE_COUNT = Any()
        private val PAYLOAD_CHANGE_ALPHA = Any()
    }

    class OptionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val txtvCount: TextView = itemView.findViewById(R.id.txtvCount)
        val txtvLabel: TextView = itemView.findViewById(R.id.txtvLabel)
        val txtvPeriod: TextView = itemView.findViewById(R.id.txtvPeriod)
    }

    /**
     * Shared by every row, so all periods show the same count and fade together.
     */
    private var count: Int = 0
    private var alpha: Float = 1f

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_exercise_statistics_period, parent, false)
        val holder = OptionViewHolder(view)
        holder.txtvCount.setTextColor(colorPrimary)
        holder.txtvLabel.setTextColor(colorPrimary)
        holder.txtvLabel.uppercase()
        holder.txtvPeriod.uppercase()
        scaleHolderViews(holder)
        return holder
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.itemView.alpha = alpha
        displayCount(holder)
        val option = options[position]
        holder.txtvPeriod.text = option.label
    }

    /**
     * Exactly one payload takes the fast path. Zero payloads, or several merged by RecyclerView,
     * fall back to a full bind.
     */
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.size != 1) {
            onBindViewHolder(holder, position)
        } else {
            val payload = payloads[0]
            when {
                payload == PAYLOAD_UPDATE_COUNT -> displayCount(holder)
                payload == PAYLOAD_CHANGE_ALPHA -> holder.itemView.alpha = alpha
                else -> onBindViewHolder(holder, position)
            }
        }
    }

    fun updateCount(value: Int) {
        // Skipping equal values avoids rebinding all rows on repeated calls.
        if (value != count) {
            this.count = value
            notifyItemRangeChanged(0, itemCount, PAYLOAD_UPDATE_COUNT)
        }
    }

    fun setItemsAlpha(value: Float) {
        if (value != alpha) {
            this.alpha = value
            notifyItemRangeChanged(0, itemCount, PAYLOAD_CHANGE_ALPHA)
        }
    }

    private fun scaleHolderViews(holder: OptionViewHolder) {
        scaleView(holder.txtvCount, countViewSize)

        // A freshly inflated view has no measured size, so it is measured unconstrained to get its
        // natural width. The count is scaled first, so this measurement reflects the count's new
        // text size.
        if (holder.itemView.measuredWidth <= 0) {
            holder.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
        // The label is fitted to 94% of the row width, e.g. a row of 300 px gives 282 px.
        scaleView(holder.txtvLabel, holder.itemView.measuredWidth * 0.94f)
    }

    // Text views are fitted by scaling their text size, other views get a square size.
    private fun scaleView(target: View, desiredSize: Float) {
        if (target is TextView) {
            // The view is measured only when its width or height is zero or negative.
            if (target.measuredWidth * target.measuredHeight <= 0) {
                target.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            }
            // Scales the text so its larger measured dimension matches desiredSize. With
            // desiredSize 60 and a measured 120x40 view, the ratio is 0.5 and a 32 px text size
            // becomes 16 px.
            val ratio = (desiredSize / max(target.measuredWidth, target.measuredHeight))
            val size = target.textSize * ratio
            target.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        } else {
            // Assigning the layout params back makes the view request a new layout.
            target.layoutParams = target.layoutParams.apply {
                height = desiredSize.toInt()
                width = desiredSize.toInt()
            }
        }
    }

    private fun displayCount(holder: OptionViewHolder) {
        holder.txtvCount.text = count.toString()
    }
}
