/*
 * Extends the Material bottom navigation view so that each of its three constructors sets the item
 * ripple color to transparent, so tapping an item shows no ripple.
 */
package com.cysavio.facefitness.common.view.nonflicker_bottomnav

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import com.google.android.material.bottomnavigation.BottomNavigationView

class NonFlickeringBottomNavigationView : BottomNavigationView {

    private var gestDetector: GestureDetector? = null

    constructor(context: Context) : super(context) {
        removeRippleColor()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        removeRippleColor()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        removeRippleColor()
    }

    /**
     * Called after super() in each constructor, so it overrides whatever ripple color the base
     * class set up during its own construction.
     */
    private fun removeRippleColor() = setItemRippleColor(ColorStateList.valueOf(Color.TRANSPARENT))
}
