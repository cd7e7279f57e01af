/*
 * Picks one of two fixed sets of dimension resources for the day-completed layout, covering
 * margins, button spacing and text sizes, based on the screen's height in dp.
 */
package com.cysavio.facefitness.app.ui.congrat.day

import android.util.DisplayMetrics
import androidx.annotation.DimenRes
import com.cysavio.facefitness.app.R

/**
 * Each parameter is a dimension resource id, not a pixel value.
 */
sealed class DayCompletedMarkupVariant(
    @DimenRes val topMarginRes: Int,
    @DimenRes val bottomMarginRes: Int,
    @DimenRes val beautyMarginRes: Int,
    @DimenRes val titleMarginRes: Int,
    @DimenRes val buttonsDistanceRes: Int,
    @DimenRes val dayNumberTextSizeRes: Int,
    @DimenRes val bodyTextSizeRes: Int
) {

    /**
     * Both variants are private, so callers can get one only through resolve.
     */
    private object Collapsed : DayCompletedMarkupVariant(
        R.dimen.daycomplete_margin_top_collapse,
        R.dimen.daycomplete_margin_bottom_collapse,
        R.dimen.daycomplete_margin_beauty_collapse,
        R.dimen.daycomplete_margin_title_collapse,
        R.dimen.daycomplete_buttons_distance_collapse,
        R.dimen.daycomplete_textsize_daynumber_collapse,
        R.dimen.daycomplete_textsize_body_collapse
    )

    private object Expanded : DayCompletedMarkupVariant(
        R.dimen.daycomplete_margin_top_expand,
        R.dimen.daycomplete_margin_bottom_expand,
        R.dimen.daycomplete_margin_beauty_expand,
        R.dimen.daycomplete_margin_title_expand,
        R.dimen.daycomplete_buttons_distance_expand,
        R.dimen.daycomplete_textsize_daynumber_expand,
        R.dimen.daycomplete_textsize_body_expand
    )

    companion object {
        /**
         * Uses the expanded markup when the screen is at least 720dp tall.
         */
        fun resolve(screenMetrics: DisplayMetrics): DayCompletedMarkupVariant {
            // Pixels divided by density give dp. For example, 2340 px at density 3.0 is 780 dp,
            // which gives Expanded, while 1920 px at 3.0 is 640 dp, which gives Collapsed.
            val heightDp = screenMetrics.heightPixels / screenMetrics.density
            return if (heightDp >= 720f) Expanded else Collapsed
        }
    }
}
