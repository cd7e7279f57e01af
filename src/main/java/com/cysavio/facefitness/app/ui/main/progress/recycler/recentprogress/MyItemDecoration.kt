package com.cysavio.facefitness.app.ui.main.progress.recycler.recentprogress

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds startOffset before the first item and endOffset after the last one, so the edge items of a
 * horizontal list can scroll to the centre.
 */
class MyItemDecoration(
    private val startOffset: Int,
    private val endOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) outRect.left = startOffset
        if (position == state.itemCount - 1) outRect.right = endOffset
    }
}
