/*
 * Shows a row of category filter labels preceded by a fixed "recommended" entry at adapter
 * position 0, and tracks which entry is selected. Category indices map to adapter positions by
 * shifting by one past RECOMMENDED_TAB_POSITION, and a null category stands for the recommended
 * entry. A click is handed to the presenter, which returns whether the selection was accepted;
 * only then is selectedPosition changed. The selectedPosition setter records the old and new
 * positions without notifying, and animateSelectedItems later rebinds just those two rows.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progs.ProgramListPresenter
import com.cysavio.facefitness.app.ui.main.progs.model.CategoryProgramFilterItem
import com.cysavio.facefitness.common.util.func.dimen

/**
 * This is the recommended entry's adapter position; categories at or after it are shifted up by
 * one.
 */
private const val RECOMMENDED_TAB_POSITION = 0

class CategoryProgramFilterAdapter(
    val selectedTextColor: Int,
    val unselectedTextColor: Int,
    private val presenter: ProgramListPresenter
) : RecyclerView.Adapter<CategoryProgramFilterAdapter.FilterItemHolder>() {

    /**
     * Stays null until submitList is called; getItemCount still reports one row, for the
     * recommended entry.
     */
    private var list: List<CategoryProgramFilterItem>? = null

    fun submitList(items: List<CategoryProgramFilterItem>) {
        this.list = items
        // There is no diffing, so every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Loaded once from resources on the first onCreateViewHolder; 0 means it has not been read
     * yet.
     */
    private var itemMargin: Int = 0

    private var positionSelected: Int = 0
    /**
     * A null category selects the recommended entry; for example, category 2 becomes adapter
     * position 3. Nothing is redrawn until animateSelectedItems is called.
     */
    fun selectCategoryAt(categoryPosition: Int?) {
        selectedPosition = categoryToAdapterPosition(categoryPosition)
    }

    private var oldPosition = 0
    private var newPosition = 0
    /**
     * Setting the current value again is ignored, so oldPosition and newPosition keep the last
     * real change; the adapter is not notified here.
     */
    var selectedPosition: Int
        set(value) {
            val previousSelected = positionSelected
            if (previousSelected == value) return

            positionSelected = value
            newPosition = value
            oldPosition = previousSelected
        }
        get() = positionSelected

    /**
     * Rebinds only the previously selected row and the newly selected row, and does nothing when
     * no change has been recorded.
     */
    fun animateSelectedItems() {
        if (newPosition == oldPosition) return

        notifyItemChanged(newPosition)
        notifyItemChanged(oldPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemHolder {
        if (itemMargin == 0) {
            itemMargin = parent.context.dimen(R.dimen.program_category_filter_item_margin)
        }

        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_progs_category_filter, parent, false)
        val holder = FilterItemHolder(this, v)
        v.setOnClickListener { onItemClick(holder) }

        return holder
    }

    /**
     * One row more than the category count; for example, 4 categories give 5 rows, and a null list
     * gives 1.
     */
    override fun getItemCount() = (list?.size ?: 0) + 1

    override fun onBindViewHolder(holder: FilterItemHolder, position: Int) {
        // A recycled holder may carry the margin left from another position, so the layout params
        // are updated only when the start margin differs.
        val oldMargin = (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0
        // Only the first row gets the leading margin.
        val newMargin = if (position == 0) itemMargin else 0
        if (oldMargin != newMargin) {
            (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
                marginStart = newMargin
                holder.itemView.layoutParams = this
            }
        }

        // A null result means this is the recommended row.
        val categoryPosition = adapterToCategoryPosition(position)
        if (categoryPosition != null) {
            // The holder receives the adapter position, which is what selectedPosition is compared
            // against.
            list?.let { holder.bind(position, it[categoryPosition]) }
        } else {
            holder.bindAsRecommended()
        }
    }

    private fun onItemClick(holder: FilterItemHolder) {
        // Clicks are ignored until a list has been submitted.
        val list = list ?: return
        // If the holder is no longer bound this is -1, which maps to category -1, fails the
        // indices check and selects nothing.
        val adapterPosition = holder.bindingAdapterPosition
        val categoryPosition = adapterToCategoryPosition(adapterPosition)

        val isSelected = if (categoryPosition == null) {
            presenter.onRecommendedFilterSelected()
        } else if (categoryPosition in list.indices) {
            presenter.onCategoryFilterSelected(categoryPosition)
        } else {
            false
        }

        // The selection is changed only when the presenter accepts it; the rows redraw only when
        // animateSelectedItems is called.
        if (isSelected) {
            selectedPosition = adapterPosition
        }
    }

    /**
     * For example, 0 becomes 1, 3 becomes 4 and null becomes 0; negative values pass through
     * unchanged.
     */
    private fun categoryToAdapterPosition(categoryPosition: Int?): Int {
        // move categories to make space for RECOMMENDED tab
        return if (categoryPosition != null) {
            if (categoryPosition < RECOMMENDED_TAB_POSITION) categoryPosition else categoryPosition + 1
        } else {
            RECOMMENDED_TAB_POSITION
        }
    }

    /**
     * This is the inverse mapping: 0 becomes null, 1 becomes 0 and 4 becomes 3, while negative
     * values pass through unchanged.
     */
    private fun adapterToCategoryPosition(adapterPosition: Int): Int? {
        return when {
            adapterPosition < RECOMMENDED_TAB_POSITION -> {
                adapterPosition
            }

            adapterPosition > RECOMMENDED_TAB_POSITION -> {
                adapterPosition - 1
            }

            else -> null
        }
    }

    class FilterItemHolder(
        private val adapter: CategoryProgramFilterAdapter,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val txtvLabel: TextView = itemView.findViewById(R.id.txtvLabel)

        fun bind(position: Int, item: CategoryProgramFilterItem) {
            txtvLabel.text = item.label
            setSelected(position)
        }

        fun bindAsRecommended() {
            txtvLabel.setText(R.string.part_recommended)
            setSelected(RECOMMENDED_TAB_POSITION)
        }

        /**
         * Marks the label as selected when the bound adapter position equals the adapter's
         * selectedPosition.
         */
        private fun setSelected(position: Int) {
            val isSelected = position == adapter.selectedPosition

            txtvLabel.isSelected = isSelected
            val textColor = when (isSelected) {
                true -> adapter.selectedTextColor
                false -> adapter.unselectedTextColor
            }
        }

    }

}
