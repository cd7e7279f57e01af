/*
 * Runs once, on the first layout change of the view it is attached to, to fit and place a label
 * over that view. It takes the host width minus two margin dimensions and lets expandText size the
 * label against 92% of that width. It then centres the label text and moves the label's start
 * margin so the label sits centred in the space left after a fixed offset and dot width.
 */
package com.cysavio.facefitness.monet.view.gift_timer

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.MarginLayoutParamsCompat

import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.expandText
import com.cysavio.facefitness.common.util.func.measureIfNeeded
import com.cysavio.facefitness.monet.R

class ExpandLabelLayoutListener(private val labelView: TextView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removing itself first keeps this to a single pass, because the start margin is increased
        // with += and a second pass would shift the label again.
        v.removeOnLayoutChangeListener(this)

        //-----------------------
        // LABEL textsize

        val upperMarginStart = v.context.dimen(R.dimen.gifttimer_upper_margin_start)
        val upperMarginEnd = v.context.dimen(R.dimen.gifttimer_upper_margin_end)

        val width = right - left - upperMarginStart - upperMarginEnd

        val maxTextsize = v.context.dimen(R.dimen.gift_timer_max_textsize).toFloat()
        labelView.expandText(width * 0.92f, maxTextsize)

        //-----------------------
        // LABEL gravity

        labelView.measureIfNeeded()

        labelView.textAlignment = View.TEXT_ALIGNMENT_CENTER

        //-----------------------
        // LABEL position

        val labelParams = labelView.layoutParams as FrameLayout.LayoutParams

        // The label must sit in a FrameLayout or the cast above fails. labelWidth is the width
        // held in the label's layout params.
        val labelWidth = labelParams.width
        val containerMarginStart = v.layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams)
                MarginLayoutParamsCompat.getMarginStart(it)
            else
                0
        }

        val marginStart = calculateExtraMargin(width, labelWidth, containerMarginStart)
        labelParams.marginStart += marginStart

        labelView.layoutParams = labelParams
    }

    /**
     * With densityDpi 320 the offset is 29 px and the dot is 25 px. For containerWidth 300,
     * labelWidth 100 and containerMarginStart 10, freeSpace is 146, so the result is 73 + 29 + 10
     * = 112.
     */
    private fun calculateExtraMargin(
        containerWidth: Int,
        labelWidth: Int,
        containerMarginStart: Int
    ): Int {
        val additionalOffset = convertDpToPixel(14.5f)
        val dotWidth = convertDpToPixel(12.5f)

        val freeSpace = containerWidth - additionalOffset - dotWidth - labelWidth
        return freeSpace / 2 + additionalOffset + containerMarginStart
    }

    /**
     * Scales by the system display density, not the view's context, and truncates toward zero.
     */
    private fun convertDpToPixel(dps: Float): Int {
        val resource = Resources.getSystem()
        return (dps * resource.displayMetrics.densityDpi / 160f).toInt()
    }
}
