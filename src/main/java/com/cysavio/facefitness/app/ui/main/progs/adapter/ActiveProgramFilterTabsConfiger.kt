/*
 * Fills a TabLayout with one tab per filter item, labelled with the item's label, and selects the
 * tab at the given index. It then reports later tab selections to the callback as the tab's
 * position. Because setup first removes the old tabs and listeners, it can be called again with a
 * new selection.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter

import com.google.android.material.tabs.TabLayout
import com.cysavio.facefitness.app.ui.main.progs.model.ActiveProgramFilterItem

class ActiveProgramFilterTabsConfiger(
    val filterItems: List<ActiveProgramFilterItem>
) {

    fun setup(layout: TabLayout, selectedIndex: Int, onSelected: (Int) -> Unit) {
        // Clears earlier listeners and tabs so that calling setup again does not append duplicates.
        layout.clearOnTabSelectedListeners()
        layout.removeAllTabs()

        filterItems.forEach { item ->
            val tab = layout.newTab().setText(item.label)
            layout.addTab(tab)
        }

        val tab = layout.getTabAt(selectedIndex)
        // selectedIndex must lie in 0 until filterItems.size: otherwise getTabAt returns null and
        // the !! throws.
        tab!!.select()

        // The listener is attached only after the initial select, so setting up the tabs does not
        // trigger onSelected.
        layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

}
