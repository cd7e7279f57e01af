/*
 * Chooses which set of three dimension resource ids lays out the screen, from the display height
 * in dp and the screen id. resolve converts pixels to dp, picks the collapsed table below 660 dp
 * and the expanded table otherwise, and each table maps a ScreenId to its own resources.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.layout

import android.util.DisplayMetrics
import androidx.annotation.DimenRes
import com.cysavio.facefitness.domain.config.ScreenId
import com.cysavio.facefitness.monet.R

/**
 * Holds resource ids, not pixel sizes, so callers must still turn each one into a size through
 * Resources.
 */
class MilkWomanMarkupVariant(
    @DimenRes val topMarginRes: Int,
    @DimenRes val advantagesDistanceRes: Int,
    @DimenRes val legalMarginRes: Int
) {
    companion object {
        /**
         * Both tables are private, so this is the only way in; it keeps no state between calls.
         */
        fun resolve(screenMetrics: DisplayMetrics, screenId: ScreenId): MilkWomanMarkupVariant {
            // Int pixels divided by the Float density gives a Float dp height; for example 1920 px
            // at density 3.0 is 640 dp.
            val screenHeightDp = screenMetrics.heightPixels / screenMetrics.density

            // The test is strict: 659.9 dp collapses, while exactly 660 dp takes the expanded set.
            return if (screenHeightDp < 660)
                resolveCollapsed(screenId)
            else
                resolveExpanded(screenId)
        }

        private fun resolveExpanded(screenId: ScreenId): MilkWomanMarkupVariant {
            // The when has no else branch, so a new ScreenId value must be handled here and in
            // resolveCollapsed.
            return when (screenId) {
                ScreenId.SCREEN_ONE -> MilkWomanMarkupVariant(
                    topMarginRes = R.dimen.milk_woman_top_margin_expand_screen_1,
                    advantagesDistanceRes = R.dimen.milk_woman_advantages_distance_expand_screen_1,
                    legalMarginRes = R.dimen.milk_woman_legal_margin_expand_screen_1
                )
                ScreenId.SCREEN_TWO -> MilkWomanMarkupVariant(
                    topMarginRes = R.dimen.milk_woman_top_margin_expand_screen_2,
                    advantagesDistanceRes = R.dimen.milk_woman_advantages_distance_expand_screen_2,
                    legalMarginRes = R.dimen.milk_woman_legal_margin_expand_screen_2
                )
                ScreenId.SCREEN_THREE -> throw NotImplementedError("Implement the third screen first")
                ScreenId.SCREEN_FOUR -> throw NotImplementedError("Implement the fourth screen first")
                ScreenId.SCREEN_FIVE -> throw NotImplementedError("Implement the fifth screen first")
            }
        }

        private fun resolveCollapsed(screenId: ScreenId): MilkWomanMarkupVariant {
            return when (screenId) {
                ScreenId.SCREEN_ONE -> MilkWomanMarkupVariant(
                    topMarginRes = R.dimen.milk_woman_top_margin_collapse_screen_1,
                    advantagesDistanceRes = R.dimen.milk_woman_advantages_distance_collapse_screen_1,
                    legalMarginRes = R.dimen.milk_woman_legal_margin_collapse_screen_1
                )
                ScreenId.SCREEN_TWO -> MilkWomanMarkupVariant(
                    topMarginRes = R.dimen.milk_woman_top_margin_collapse_screen_2,
                    advantagesDistanceRes = R.dimen.milk_woman_advantages_distance_collapse_screen_2,
                    legalMarginRes = R.dimen.milk_woman_legal_margin_collapse_screen_2
                )
                ScreenId.SCREEN_THREE -> throw NotImplementedError("Implement the third screen first")
                ScreenId.SCREEN_FOUR -> throw NotImplementedError("Implement the fourth screen first")
                ScreenId.SCREEN_FIVE -> throw NotImplementedError("Implement the fifth screen first")
            }
        }
    }
}
