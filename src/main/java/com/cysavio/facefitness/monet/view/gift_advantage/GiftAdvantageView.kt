/*
 * Shows three text segments (a before, a selected and an after one) from the inflated
 * view_gift_advantage layout, centred horizontally. Each constructor inflates the layout and then
 * reads the three segment texts from the res-auto namespace through the string extension. The
 * three text properties have no backing field: they read and write the inflated TextViews
 * directly. So the layout must be inflated before any of them is read or set, which is why inflate
 * does it first.
 */
package com.cysavio.facefitness.monet.view.gift_advantage

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cysavio.facefitness.common.util.func.string
import com.cysavio.facefitness.monet.R

class GiftAdvantageView : LinearLayout {
    companion object {
        private const val NS = "http://schemas.android.com/apk/res-auto"

        private const val ATTR_TEXT_BEFORE = "textBeforeSelected"
        private const val ATTR_TEXT_SELECTED = "selectedText"
        private const val ATTR_TEXT_AFTER = "textAfterSelected"
    }

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(attrs)
    }

    private fun inflate(attrs: AttributeSet? = null) {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.view_gift_advantage, this, true)

        gravity = Gravity.CENTER_HORIZONTAL

        textBeforeSelected = attrs.string(context, NS, ATTR_TEXT_BEFORE)
        selectedText = attrs.string(context, NS, ATTR_TEXT_SELECTED)
        textAfterSelected = attrs.string(context, NS, ATTR_TEXT_AFTER)
    }

    var textBeforeSelected: CharSequence
        get() = findViewById<TextView>(R.id.txtvBefore).text
        set(value) {
            setText(findViewById(R.id.txtvBefore), value)
        }

    var selectedText: CharSequence
        get() = findViewById<TextView>(R.id.txtvSelected).text
        set(value) {
            setText(findViewById(R.id.txtvSelected), value)
        }

    var textAfterSelected: CharSequence
        get() = findViewById<TextView>(R.id.txtvAfter).text
        set(value) {
            setText(findViewById(R.id.txtvAfter), value)
        }

    /**
     * A blank text, empty or whitespace only, hides its TextView with GONE so the segment takes no
     * space. Any other text makes the TextView visible again.
     */
    private fun setText(view: TextView, text: CharSequence) {
        view.text = text

        view.visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
    }
}
