/*
 * Shows per-category exercise statistics as RecyclerView rows, each with a colored horizontal bar
 * whose width follows a progress value. The caller replaces the whole list through submitList,
 * which triggers a full rebind. Each row model goes to the holder's bind. Bind sets the localized
 * category name and a pluralized count, tints the bar with the category color, then sizes the bar.
 * Bar sizing uses the pixel availableWidth given at construction, and the adapter's context
 * supplies dp conversion and colors.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.stat

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.dashboard.model.RecyclerStatisticModel
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory
import com.cysavio.facefitness.domain.ex.ex.ExerciseCategory.*
import kotlinx.android.synthetic.main.item_exercise_statistics.view.*

class RecyclerViewStatisticAdapter(private val availableWidth: Int, private val context: Context) : RecyclerView.Adapter<RecyclerViewStatisticAdapter.RecyclerStatisticHolder>() {

    // Starts empty, so there are no rows until submitList is called. This adapter only replaces
    // the list as a whole and never edits it in place.
    private var itemList: List<RecyclerStatisticModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerStatisticHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val viewHolder: View = inflater.inflate(R.layout.item_exercise_statistics, parent, false)
        return RecyclerStatisticHolder(viewHolder)
    }

    override fun onBindViewHolder(holder: RecyclerStatisticHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun submitList(newList: List<RecyclerStatisticModel>) {
        this.itemList = newList
        // Every visible row is rebound because old and new items are not diffed.
        notifyDataSetChanged()
    }

    inner class RecyclerStatisticHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: RecyclerStatisticModel) {
            itemView.txtvCategoryName.text = getCategoryTitle(item.exerciseCategory)
            // The count both selects the plural form and fills the format argument. For example, 1
            // picks the singular form and 5 the plural, and both show the number.
            itemView.txtvCount.text = itemView.resources.getQuantityString(
                R.plurals.qf_exercise_count,
                item.exercisesCompleted,
                item.exercisesCompleted
            )

            // This throws if the progress view in the row layout has no background. mutate() gives
            // this row its own drawable state, so tinting one bar does not recolor bars in other
            // rows that share the same resource.
            val colorDrawable = itemView.vProgress.background!!
            colorDrawable.mutate().setTint(getCategoryColor(item.exerciseCategory))
            setVProgressWidth(item.progress)
        }

        /**
         * The when has no else branch, so each new ExerciseCategory value must be added here
         * before it compiles.
         */
        private fun getCategoryTitle(category: ExerciseCategory): String {
            return when (category) {
                FOREHEAD -> itemView.context.getString(R.string.part_forehead)
                EYES -> itemView.context.getString(R.string.part_eyes)
                NOSE -> itemView.context.getString(R.string.part_nose)
                CHEEKS -> itemView.context.getString(R.string.part_cheeks)
                LIPS -> itemView.context.getString(R.string.part_lips)
                CHIN -> itemView.context.getString(R.string.part_chin)
                NECK -> itemView.context.getString(R.string.part_neck)
            }
        }

        /**
         * Colors are read through the adapter's context, while the titles above use the row view's
         * context.
         */
        private fun getCategoryColor(category: ExerciseCategory): Int {
            return when (category) {
                FOREHEAD -> context.getColor(R.color.dmMainDashboardItemStatCategoryForehead)
                EYES -> context.getColor(R.color.dmMainDashboardItemStatCategoryEyes)
                NOSE -> context.getColor(R.color.dmMainDashboardItemStatCategoryNose)
                CHEEKS -> context.getColor(R.color.dmMainDashboardItemStatCategoryCheeks)
                LIPS -> context.getColor(R.color.dmMainDashboardItemStatCategoryLips)
                CHIN -> context.getColor(R.color.dmMainDashboardItemStatCategoryChin)
                NECK -> context.getColor(R.color.dmMainDashboardItemStatCategoryNeck)
            }
        }

        private fun getCategoryImage(category: ExerciseCategory): Int {
            return when (category) {
                FOREHEAD -> R.drawable.female_forehead
                EYES -> R.drawable.female_eyes
                NOSE -> R.drawable.female_nose
                CHEEKS -> R.drawable.female_cheeks
                LIPS -> R.drawable.female_lips
                CHIN -> R.drawable.female_chin
                NECK -> R.drawable.female_neck
            }
        }

        // The bar grows linearly with progress from a minimum width up to the full row width.
        private fun setVProgressWidth(progress: Int) {
            // Example with availableWidth 1000 px at density 2: 32dp is 64 px and 145dp is 290 px,
            // so the bar ranges from 290 px at progress 0 to 936 px at progress 100. Progress 50
            // gives 646 / 100 * 50 + 290 = 613 px. Progress values outside 0..100 are not clamped.
            val maxAvailableWidth = (availableWidth - dmToPx(32f))
            val minWidth = dmToPx(145f)
            // This local shadows the constructor's availableWidth for the rest of the method, so
            // the next line uses the remaining range, not the full width.
            val availableWidth = maxAvailableWidth - minWidth

            val width = availableWidth / 100f * progress + minWidth

            // Only the layout params are changed, so the new width takes effect when the row is
            // next laid out.
            itemView.vProgress.layoutParams.width = width.toInt()
        }

        /**
         * Converts dp to pixels with the display density, e.g. 145dp at density 2 is 290 px.
         */
        private fun dmToPx(dp: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
        }

        private fun loadImageWithGlide(view: ImageView, @DrawableRes imageResId: Int) {
            Glide.with(view.context)
                .load(imageResId)
                .into(view)
        }
    }
}
