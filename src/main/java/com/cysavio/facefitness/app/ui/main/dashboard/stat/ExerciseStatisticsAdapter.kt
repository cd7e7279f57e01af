/*
 * RecyclerView adapter that binds each category item to a row showing its name, a pluralized count
 * and a tinted bar. The bar's width scales with the item's progress across the room left in the
 * recycler width once the image, margins and count text are taken out.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.stat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.util.simple.SimpleRecyclerAdapter

import kotlin.math.max

@Deprecated("")
class ExerciseStatisticsAdapter(
    private val recyclerWidth: Int
) : SimpleRecyclerAdapter<ExerciseStatisticsItemModel, ExerciseStatisticsAdapter.CategoryViewHolder>(R.layout.item_exercise_statistics) {

    override fun simpleCreateViewHolder(view: View): CategoryViewHolder = CategoryViewHolder(view, recyclerWidth)

    class CategoryViewHolder(itemView: View, private val totalWidth: Int) : SimpleViewHolder<ExerciseStatisticsItemModel>(itemView) {

        private val txtvCategoryName: TextView = itemView.findViewById(R.id.txtvCategoryName)
        private val txtvCount: TextView = itemView.findViewById(R.id.txtvCount)
        private val vProgress: View = itemView.findViewById(R.id.vProgress)

        override fun bind(position: Int, item: ExerciseStatisticsItemModel) {
            val resources = itemView.resources

            txtvCategoryName.text = item.name
            txtvCount.text = resources.getQuantityString(R.plurals.qf_exercise_count, item.count, item.count)
            // Measuring with zero specs (unspecified) yields the count text's natural width, which
            // is used below to size the bar.
            txtvCount.measure(0, 0)

            // mutate() gives this row its own drawable state, so the tint does not spread to other
            // views sharing the same background.
            vProgress.background!!.mutate().apply {
                setTint(item.stripColor)
                vProgress.background = this
            }

            // Progress is a percentage, so 52 becomes a ratio of 0.52.
            val ratio: Float = item.progress / 100f

            itemView.measure(0, 0)

            // Space left for the bar: with width 1000, image 100, image margin 16, count 80 and
            // label margin 8, this is 1000-100-32-80-24 = 764, so progress 50 gives 382 px. The
            // result is floored at 0.
            val maxProgressWidth = max(
                totalWidth
                    - resources.getDimensionPixelSize(R.dimen.exercise_statistics_item_image_size)
                    - resources.getDimensionPixelSize(R.dimen.exercise_statistics_item_image_margin) * 2
                    - txtvCount.measuredWidth
                    - resources.getDimensionPixelSize(R.dimen.exercise_statistics_label_margin) * 3,
                0
            )

            val params = vProgress.layoutParams
            params.width = (ratio * maxProgressWidth).toInt()
            vProgress.layoutParams = params
        }
    }
}
