/*
 * Hosts a horizontal nested RecyclerView of program category filters inside one row of an outer
 * list. bind attaches a lazily created CategoryProgramFilterAdapter to the inner list, passes it
 * the selected category and the items, and sets isBound. animateItems and scrollCategories then
 * forward to that adapter and list, so they only take effect after a bind has created the adapter.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progs.adapter.CategoryProgramFilterAdapter
import com.cysavio.facefitness.app.ui.main.progs.model.CompositeAdapterModel
import com.cysavio.facefitness.common.util.func.themeColor

class CompositeAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val rvCategoryFilter: RecyclerView = itemView.findViewById(R.id.rv_program_filter)
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

    var isBound: Boolean = false
    private var adapter: CategoryProgramFilterAdapter? = null

    fun bind(item: CompositeAdapterModel) {
        val selectedIndex = item.selectedIndex
        val backgroundColor = itemView.context.themeColor(R.attr.backgroundColor)
        val buttonContentColor = itemView.context.themeColor(R.attr.colorPrimary)

        rvCategoryFilter.layoutManager = layoutManager
        // The adapter is built once per holder, so the colors and presenter from the first bind
        // stay in use on all later binds.
        if (adapter == null) {
            adapter = CategoryProgramFilterAdapter(
                backgroundColor,
                buttonContentColor,
                item.presenter
            )
        }
        // Only select a category when the index points into the list
        val index: Int? = if (selectedIndex >= 0 && selectedIndex < item.itemsList.size) selectedIndex else null
        // Selection is set before the list is submitted; with 4 items, a selectedIndex of 4 or -1
        // becomes null.
        adapter?.selectCategoryAt(index)
        adapter?.submitList(item.itemsList)

        rvCategoryFilter.adapter = adapter
        isBound = true
    }

    fun animateItems() {
        adapter?.animateSelectedItems()
    }

    fun scrollCategories(position: Int) {
        // Shifts the target by one, so position 2 scrolls to row 3; post defers the scroll to a
        // later pass of the main thread.
        val index = fixProgramListPositionIndex(position)
        rvCategoryFilter?.post {
            rvCategoryFilter?.scrollToPosition(index)
        }
    }

    private fun fixProgramListPositionIndex(position: Int) = position + 1

}
