/*
 * Small helpers for custom views: they turn a MeasureSpec into a measured size, read theme colors
 * and XML attributes, and change a view's position, size or one padding side while keeping the
 * others.
 */
package com.cysavio.facefitness.common.util.func

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes

/**
 * Follows the measure-spec contract: a preferred size of 300 becomes 200 under AT_MOST 200, 200
 * under EXACTLY 200, and stays 300 under UNSPECIFIED.
 */
fun sizeDependingOnMeasureSpec(preferredSize: Int, measureSpec: Int): Int {
    val specMode = View.MeasureSpec.getMode(measureSpec)
    return when (specMode) {
        View.MeasureSpec.UNSPECIFIED -> preferredSize
        View.MeasureSpec.AT_MOST -> Math.min(preferredSize, View.MeasureSpec.getSize(measureSpec))
        View.MeasureSpec.EXACTLY -> View.MeasureSpec.getSize(measureSpec)
        else -> throw IllegalArgumentException("Invalid measureSpec")
    }
}

/**
 * Shared by themeColor when caching is allowed, so repeated lookups don't allocate; its data is
 * read straight after resolving.
 */
private val cachedTypedValue = TypedValue()

fun Resources.Theme.themeColor(@AttrRes attrRes: Int, allowCache: Boolean = true): Int {
    val typedValue = if (allowCache) cachedTypedValue else TypedValue()
    resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

fun Context.themeColor(@AttrRes attrRes: Int, allowCache: Boolean = true): Int {
    return theme.themeColor(attrRes, allowCache)
}

fun AttributeSet.getAttributeLongValue(namespace: String?, attrName: String,
                                       defaultValue: Long): Long {
    // Read as an Int, so only values and defaults within Int range come through intact.
    val value = getAttributeIntValue(namespace, attrName, defaultValue.toInt())
    return value.toLong()
}

fun AttributeSet?.string(context: Context, namespace: String, attr: String): String =
    if (this == null) "" else {
        // A resource reference (non-zero id) is resolved to its string; otherwise the literal
        // attribute value is used, or empty when it is missing.
        val id = getAttributeResourceValue(namespace, attr, 0)
        if (id != 0) {
            context.getString(id)
        } else {
            getAttributeValue(namespace, attr) ?: ""
        }
    }

fun View.setCoordinates(x: Int, y: Int) {
    setX(x.toFloat())
    setY(y.toFloat())
}

fun View.setDimensions(width: Int, height: Int) {
    with(layoutParams) {
        this.width = width
        this.height = height
        // Reassigning the params makes the view take the new size; the view must already have
        // layout params.
        layoutParams = this
    }
}

fun View.setOnlyTopPadding(value: Int) {
    this.setPadding(this.paddingLeft, value, this.paddingRight, this.paddingBottom)
}

fun View.setOnlyStartPadding(value: Int) {
    this.setPaddingRelative(value, this.paddingTop, this.paddingEnd, this.paddingBottom)
}

fun View.setOnlyBottomPadding(value: Int) {
    this.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, value)
}
