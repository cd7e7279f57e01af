/*
 * Snaps a RecyclerView to the nearest of a sorted list of scroll positions once the user releases
 * a scroll. onScrolled adds up the scroll offset from the deltas it receives. When the state turns
 * idle, onScrollStateChanged picks a target position and smooth-scrolls to it over a fixed
 * duration if it is far enough away. The selected index is updated either on every scroll or only
 * on release, depending on updateOnEachScroll.
 */
package com.cysavio.facefitness.common.util.other

import androidx.recyclerview.widget.RecyclerView
import java.util.Arrays
import kotlin.math.abs

/**
 * Animates scroll in positions list
 *
 */
open class DiscreteRecyclerScrollListener : RecyclerView.OnScrollListener {

    private val offset: Int
    private val isHorizontal: Boolean
    private val itemPositions: IntArray
    private val updateOnScroll: Boolean

    /**
     * Sum of all deltas received along the scroll axis, so it reflects movement only since this
     * listener started getting callbacks.
     */
    private var scroll = 0
    private var selected = 0

    val selectedIndex: Int get() = selected

    val currentScroll: Int get() = scroll

    /**
     * The listener may update an index of selected element on general updates handling
     * (onScrolled event). The clients should also take care about changing the selected
     * item's appearance and other issues, except of invoking the scroll animation
     *
     * @param	updateOnEachScroll 	updates selected item index on each scroll change.
     *                              Otherwise, updates only on scroll release.
     */
    constructor(selectedItemOffset: Int, itemPositions: IntArray,
                isHorizontal: Boolean = false, updateOnEachScroll: Boolean = false) {
        this.offset = selectedItemOffset
        this.itemPositions = itemPositions
        this.isHorizontal = isHorizontal
        this.updateOnScroll = updateOnEachScroll
    }

    constructor(itemSize: Int,
                itemCount: Int,
                isHorizontal: Boolean = false,
                firstItemPosition: Int = 0,
                selectedItemOffset: Int = 0,
                updateOnEachScroll: Boolean = false) {
        this.offset = selectedItemOffset
        this.isHorizontal = isHorizontal
        // E.g. first 10, size 100 and count 3 give positions [10, 110, 210].
        this.itemPositions = equallyDistributedItemPositions(firstItemPosition, itemSize, itemCount)
        this.updateOnScroll = updateOnEachScroll
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        // When updating on each scroll, selected is already current; otherwise the nearest
        // position is found now. Moves under 25 px are left as they are.
        val pos = if (updateOnScroll) getUpToDatePosiiton() else findNearestPosition()
        if (abs(scroll - pos) >= MIN_DISTANCE_TO_ANIMATE) {
            runDiscreteAnimation(recyclerView, pos)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scroll += if (isHorizontal) dx else dy
        if (updateOnScroll) {
            findNearestPosition()
        }
    }

    fun scrollTo(recycler: RecyclerView, desiredScroll: Int) {
        recycler.post {
            scrollBy(recycler, desiredScroll - scroll)
        }
    }

    private fun scrollBy(recycler: RecyclerView, delta: Int) {
        recycler.smoothScrollBy(
                if (isHorizontal) delta else 0,
                if (isHorizontal) 0 else delta)
    }

    private fun getUpToDatePosiiton(): Int {
        // The item position shifted back by the offset of the selected item, giving the scroll
        // value that puts that item at the offset.
        return itemPositions[selected] - offset
    }

    private fun equallyDistributedItemPositions(positionOfFirst: Int,
                                                size: Int,
                                                count: Int): IntArray {
        val result = IntArray(count)
        for (i in 0 until count) {
            result[i] = positionOfFirst + i * size
        }
        return result
    }

    private fun findNearestPosition(): Int {
        val current = scroll + offset
        // Requires itemPositions sorted ascending; a miss returns -(insertion point + 1), so its
        // absolute value is the insertion point plus one.
        var index = abs(Arrays.binarySearch(itemPositions, current))
        when {
            index > itemPositions.size -> index = itemPositions.size - 1
            // For a miss, index - 1 and index - 2 are the items just after and just before
            // current. E.g. positions [0, 100, 200] and current 130 give index 3 and distances 70
            // and 30, so item 1 is chosen; ties go to the earlier item.
            index == itemPositions.size || itemPositions[index] != current -> index = when (index) {
                0, 1 -> 0
                else -> {
                    val callback: (Boolean) -> Int = { if (it) index - 1 else index - 2 }
                    callback(
                            abs(current - itemPositions[index - 1])
                                    < abs(current - itemPositions[index - 2]))
                }
            }
        }
        selected = index
        return getUpToDatePosiiton()
    }

    private fun runDiscreteAnimation(recyclerView: RecyclerView, position: Int) {
        val delta = position - scroll
        return recyclerView.smoothScrollBy(
                if (isHorizontal) delta else 0,
                if (isHorizontal) 0 else delta,
                null, ANIMATION_DURATION)
    }

    companion object {
        private const val ANIMATION_DURATION = 2000
        private const val MIN_DISTANCE_TO_ANIMATE = 25
    }
}
