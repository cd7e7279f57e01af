/*
 * Declares the setup steps a screen object runs against a MilkWomanScreenConfig, from actions and
 * element content through text, margins and colors to prices.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.configurator

import com.cysavio.facefitness.domain.config.MilkWomanScreenConfig
import com.cysavio.facefitness.local.repo.pay.model.Price
import java.util.HashMap

interface UiConfigurator {

    fun handleAction(config: MilkWomanScreenConfig)

    fun populateElements(config: MilkWomanScreenConfig)

    fun configureTextValuesAndSizes(config: MilkWomanScreenConfig)

    fun configureMargins(config: MilkWomanScreenConfig)

    fun colorElements(config: MilkWomanScreenConfig)

    /**
     * Prices come as a java.util.HashMap keyed by string, together with the same config.
     */
    fun submitPrices(newPrices: HashMap<String, Price>, config: MilkWomanScreenConfig)
}
