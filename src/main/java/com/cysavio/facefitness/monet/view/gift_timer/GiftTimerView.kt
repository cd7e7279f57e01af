/*
 * Shows a time given in seconds as hours, minutes and seconds in the inflated view_gift_timer
 * layout. Inflation also attaches an ExpandLabelLayoutListener to the upper image, so the label is
 * fitted once that image is first laid out. The time is kept as an Int and written to the time
 * TextView only when it changes.
 */
package com.cysavio.facefitness.monet.view.gift_timer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cysavio.facefitness.common.util.func.toStringWithLeadingZero
import com.cysavio.facefitness.monet.R

class GiftTimerView : FrameLayout {
    private var mTime = 0

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate()
    }

    var time: Short
        get() = mTime.toShort()
        set(value) {
            if (value.toInt() != mTime) {
                mTime = value.toInt()

                findViewById<TextView>(R.id.txtvTime).text = timeString
            }
        }

    /**
     * Setting -1 makes the next time assignment, even 0, differ from mTime and rewrite the text.
     * Until then, time reads as -1.
     */
    fun clear() {
        mTime = -1
        findViewById<TextView>(R.id.txtvTime).text = ""
    }

    fun setDetailRequestedListener(listener: () -> Unit) {
        findViewById<ImageView>(R.id.imgvInfo).setOnClickListener { listener() }
    }

    private fun inflate() {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.view_gift_timer, this, true)

        val listener = ExpandLabelLayoutListener(findViewById(R.id.txtvLabel))
        findViewById<ImageView>(R.id.imgvUpper).addOnLayoutChangeListener(listener)
    }

    private val timeString: String
        get() {
            // For mTime 3725, h is 1, hm is 125, m is 2 and s is 5, and each part goes through
            // toStringWithLeadingZero.
            val h = mTime / 3600
            val hm = mTime - h * 3600
            val m = hm / 60
            val s = hm - m * 60

            return "${h.toStringWithLeadingZero()}:${m.toStringWithLeadingZero()}:${s.toStringWithLeadingZero()}"
        }
}
