/*
 * Picks one of two layouts for the gift advantages panel, each paired with a dialog height read
 * from a dimension resource. The choice depends on the screen width in dp compared with a
 * threshold that depends on the device's default language. Callers get an instance only through
 * resolve, since both subclasses are private, and then read advantagesLayout and height.
 */
package com.cysavio.facefitness.monet.ui.gift.info.help

import android.app.Activity
import android.content.Context
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.metrics
import com.cysavio.facefitness.monet.R
import java.util.Locale

sealed class GiftInfoMarkup(val advantagesLayout: Int, val height: Int) {

    private class Collapsed(context: Context) : GiftInfoMarkup(
        R.layout.layout_gift_advantages_collapsed,
        context.dimen(R.dimen.giftinfo_dialog_height_collapsed)
    )

    private class Expanded(context: Context) : GiftInfoMarkup(
        R.layout.layout_gift_advantages_expanded,
        context.dimen(R.dimen.giftinfo_dialog_height_expanded)
    )

    companion object {

        /**
         * Screen widths in dp at or above which the expanded layout is chosen; any language
         * without its own entry uses the English value.
         */
        private const val ADVANTAGES_MINWIDTH_RUSSIAN = 420
        private const val ADVANTAGES_MINWIDTH_ENGLISH = 360
        private const val ADVANTAGES_MINWIDTH_ITALIAN = 450
        private const val ADVANTAGES_MINWIDTH_SPANISH = 450
        private const val ADVANTAGES_MINWIDTH_GERMAN = 450


        fun resolve(owningActivity: Activity): GiftInfoMarkup {
            val metrics = owningActivity.metrics()
            // Pixels are converted to dp and the fraction is truncated; for example, 1080 px at
            // density 3.0 gives 360 dp.
            val widthDp = (metrics.widthPixels / metrics.density).toInt()

            // The key is the default locale's language code, not the app's resources; any code
            // other than ru, it, es or de falls back to 360.
            val advantagesMinWidth: Int = when (Locale.getDefault().language.lowercase()) {
                "ru" -> ADVANTAGES_MINWIDTH_RUSSIAN
                "it" -> ADVANTAGES_MINWIDTH_ITALIAN
                "es" -> ADVANTAGES_MINWIDTH_SPANISH
                "de" -> ADVANTAGES_MINWIDTH_GERMAN
                else -> ADVANTAGES_MINWIDTH_ENGLISH
            }

            // The comparison is strict, so a width equal to the threshold is expanded: with
            // English, 360 dp gives Expanded and 359 dp gives Collapsed.
            return if (widthDp < advantagesMinWidth) {
                Collapsed(owningActivity)
            } else {
                Expanded(owningActivity)
            }
        }
    }

}
