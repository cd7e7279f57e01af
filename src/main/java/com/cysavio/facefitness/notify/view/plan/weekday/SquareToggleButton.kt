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
     * Both measure specs and maxWidth are ignored, so parent constraints never change this 100x100
     * pixel size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always a fixed 100x100 pixel square
        setMeasuredDimension(100, 100)
    }

    /**
     * Stores the maximum width (in pixels) of this view
     */
    override fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }
}
