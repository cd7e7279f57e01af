package com.cysavio.facefitness.notify.view.plan.weekday

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatToggleButton

class SquareToggleButton : AppCompatToggleButton {
    /**
     * A null context throws NullPointerException here.
     */
    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
    }

    /** Maximum width (in pixels) of this view */
    private var maxWidth = 0
    /**
     * A square of 100x100 pixels, or as wide as the parent allows if that is less. The height spec
     * and maxWidth are ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = minOf(100, MeasureSpec.getSize(widthMeasureSpec))
        setMeasuredDimension(size, size)
    }

    /**
     * Stores the maximum width (in pixels) of this view
     */
    override fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }
}
