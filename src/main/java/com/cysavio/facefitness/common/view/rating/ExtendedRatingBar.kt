/*
 * Rating bar whose touch input can be switched off through isTouchable; everything else is
 * inherited from AppCompatRatingBar.
 */
package com.cysavio.facefitness.common.view.rating

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatRatingBar

class ExtendedRatingBar : AppCompatRatingBar {

    var isTouchable: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With touch switched off, super is skipped, so the bar's own touch handling never runs,
        // and returning false reports the event as not consumed.
        if (!isTouchable) {
            return false
        }

        return super.onTouchEvent(event)
    }
}
