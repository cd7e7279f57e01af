package com.cysavio.facefitness.common.util.simple

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.cysavio.facefitness.common.util.func.metrics
import kotlin.math.max

/**
 * A GridLayoutManager that dynamically determines the number of columns
 * according to a target item width being specified beforehand
 */
class AdaptiveGridLayoutManager : GridLayoutManager {
    /**
     * Columns are listWidth / columnWidth rounded down, at least 1: 1080 / 300 gives 3, 200 / 300
     * gives 1. A columnWidth of 0 throws.
     */
    constructor(context: Context, listWidth: Int, columnWidth: Int)
            : super(context, max(listWidth / columnWidth, 1))

    @Suppress("unused")
    constructor(activity: Activity, columnWidth: Int)
            : this(activity, activity.metrics().widthPixels, columnWidth)
}
