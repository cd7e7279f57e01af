/*
 * Scales two stacked titles so the bottom one fills 96% of the screen width minus both margins,
 * capped by a dimension resource; the top title gets 80% of that size.
 */
package com.cysavio.facefitness.monet.ui.rate

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.monet.R
import kotlin.math.min

class RatingTitleConfiger(private val screenMetrics: DisplayMetrics) {

    fun scaleTitle(topView: TextView, bottomView: TextView) {
        val maxWidthPx = screenMetrics.widthPixels - topView.context.dimen(R.dimen.rate_title_margin) * 2

        // Measuring without constraints gives the text's natural one-line width at its current
        // size.
        bottomView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // The scaling is linear: 40 px text measuring 500 px wide, with 1000 px available, becomes
        // 40*1000*0.96/500 = 76.8 px.
        val resizedTextSize = bottomView.textSize * maxWidthPx * 0.96f / bottomView.measuredWidth

        val finalTextSize = min(resizedTextSize, topView.context.dimen(R.dimen.gift_max_textsize).toFloat())

        topView.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalTextSize * 0.8f)
        bottomView.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalTextSize)
    }

}
