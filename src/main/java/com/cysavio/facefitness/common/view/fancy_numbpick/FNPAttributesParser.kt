/*
 * Copies picker settings from a layout's attribute set into the scroll state and the renderer.
 * Every setter on the state normally triggers a recompute, so all assignments run inside a state
 * transaction. That transaction is closed in a finally block, which runs exactly one recomputeAll
 * at the end. Each attribute falls back to the current value, so an attribute left out of the
 * layout keeps its default.
 */
package com.cysavio.facefitness.common.view.fancy_numbpick

import android.content.Context
import android.util.AttributeSet

import com.cysavio.facefitness.common.R

internal object FNPAttributesParser {
    private const val NS = "http://schemas.android.com/apk/res-auto"
    private const val ATTR_MIN_SCALE = "minItemScale"
    private const val ATTR_MIN_ALPHA = "minItemAlpha"
    private const val ATTR_MAX_SIZE_RATIO = "maxItemSizeRatio"
    private const val ATTR_BOLD_ITEMS = "boldItems"
    private const val ATTR_MIN_VALUE = "minValue"
    private const val ATTR_MAX_VALUE = "maxValue"
    private const val ATTR_SCROLL_FACTOR = "scrollFactor"

    fun parse(context: Context, state: FNPScrollState, renderer: FNPRenderer, attrs: AttributeSet?) {
        // With no attributes there is nothing to read. It returns before opening a transaction, so
        // no recompute happens.
        attrs ?: return

        state.inTransaction = true
        // If a setter throws, for example because maxItemSizeRatio is outside (0; 1), the finally
        // block still ends the transaction. Ending it recomputes with whatever values were already
        // applied.
        try {
            parseUnsafe(context, state, renderer, attrs)
        } finally {
            state.inTransaction = false
        }
    }

    private fun parseUnsafe(context: Context, state: FNPScrollState, renderer: FNPRenderer, attrs: AttributeSet) {
        // Only itemColor goes through the styleable array. That array is recycled right away
        // because nothing else reads from it.
        val array = context.obtainStyledAttributes(attrs, R.styleable.FancyNumberPicker)
        state.textColor = array.getColor(R.styleable.FancyNumberPicker_itemColor, state.textColor)
        array.recycle()

        // The remaining values are read directly from the XML attribute set by namespace and name.
        renderer.boldText = attrs.getAttributeBooleanValue(NS, ATTR_BOLD_ITEMS, renderer.boldText)
        state.minScale = attrs.getAttributeFloatValue(NS, ATTR_MIN_SCALE, state.minScale)
        state.minAlpha = attrs.getAttributeFloatValue(NS, ATTR_MIN_ALPHA, state.minAlpha)
        state.maxSizeRatio = attrs.getAttributeFloatValue(NS,ATTR_MAX_SIZE_RATIO, state.maxSizeRatio)
        state.scrollFactor = attrs.getAttributeFloatValue(NS, ATTR_SCROLL_FACTOR, state.scrollFactor)
        // Min and max go in one call so the range, and the clamping of the selected index, change
        // together.
        state.onDatasetChanged(
            min = attrs.getAttributeIntValue(NS, ATTR_MIN_VALUE, state.minValue),
            max = attrs.getAttributeIntValue(NS, ATTR_MAX_VALUE, state.maxValue)
        )
        // valuesDirection is read as an int: only 1 reverses the order, and any other value
        // selects normal order.
        state.isReversed =
                attrs.getAttributeIntValue(NS, "valuesDirection", if (state.isReversed) 1 else 0) == 1
    }
}
