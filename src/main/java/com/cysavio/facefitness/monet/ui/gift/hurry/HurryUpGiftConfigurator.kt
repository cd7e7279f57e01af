/*
 * Styles the gift screen's text views from a GiftScreenConfig. It looks up each view by id under
 * the given root and applies the configured size and weight, plus uppercase on the top line and
 * text on the trial button. It only adjusts views the layout already holds, so it must run after
 * inflation.
 */
package com.cysavio.facefitness.monet.ui.gift.hurry

import android.view.View
import android.widget.TextView

import com.cysavio.facefitness.common.util.appspecific.configFontWeight
import com.cysavio.facefitness.common.util.appspecific.configText
import com.cysavio.facefitness.common.util.appspecific.configTextSize
import com.cysavio.facefitness.common.util.func.uppercase
import com.cysavio.facefitness.domain.config.GiftScreenConfig
import com.cysavio.facefitness.monet.R

class HurryUpGiftConfigurator(private val view: View) {

    fun applyConfig(config: GiftScreenConfig) {
        view.findViewById<TextView>(R.id.txtvPriceTop).let {
            it.configTextSize(config.discountSize)
            it.configFontWeight(config.discountWeight)
            // Uppercasing is one-way: with discountCaps false the current text is left as is, not
            // reset to mixed case.
            if (config.discountCaps) it.uppercase()
        }

        // The start and bottom price lines share the explanation size and weight.
        view.findViewById<TextView>(R.id.txtvPriceStart).let {
            it.configTextSize(config.explanationSize)
            it.configFontWeight(config.explanationWeight)
        }

        view.findViewById<TextView>(R.id.txtvPriceValue).let {
            it.configTextSize(config.priceSize)
            it.configFontWeight(config.priceWeight)
        }

        view.findViewById<TextView>(R.id.txtvPriceBottom).let {
            it.configTextSize(config.explanationSize)
            it.configFontWeight(config.explanationWeight)
        }

        view.findViewById<TextView>(R.id.text_button_trial).let {
            it.configText(config.buttonTextRes, R.string.button_subs_0)
            it.configTextSize(config.buttonTextSize)
            it.configFontWeight(config.buttonTextWeight)
        }

    }
}
