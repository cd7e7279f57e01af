package com.cysavio.facefitness.monet.util.flyer

import android.content.Context
import android.util.Log

import com.apphud.sdk.Apphud
import com.appsflyer.AppsFlyerLib
import com.cysavio.facefitness.monet.util.flyer.model.AppsFlyerEventId
import com.cysavio.facefitness.monet.util.flyer.model.PaywallEvent

/**
 *  Handy methods to work with afEvents
 */
object AfEventUtil {

    private const val LOG_TAG = "af_event"

    /**
     * @param [flyerEvent] Id of event
     */
    fun registerEvent(context: Context, flyerEvent: String) {
        Log.i(LOG_TAG, "Logging af event. event: $flyerEvent")
        // null sends the event with no extra parameters.
        AppsFlyerLib.getInstance().logEvent(context, flyerEvent, null)
        // Every register method here ends by syncing purchases with Apphud.
        Apphud.syncPurchases()
    }

    /**
     * @param [flyerEvent] Id of event
     * @param [revenue] Price of product
     * @param [currencyCode] Code of local currency
     */
    fun registerRevenueEvent(
        context: Context,
        flyerEvent: String,
        revenue: Double,
        currencyCode: String
    ) {
        // The currency code is left out of the log line and sent only in the event values.
        Log.i(LOG_TAG, "Logging af revenue event. event: $flyerEvent, revenue: $revenue")
        // af_currency goes with af_revenue so the amount is reported in the given currency.
        val eventValues = mapOf<String, Any>(
            AppsFlyerEventId.AF_REVENUE to revenue,
            "af_currency" to currencyCode
        )
        AppsFlyerLib.getInstance().logEvent(context, flyerEvent, eventValues)
        Apphud.syncPurchases()
    }

    /**
     * @param [paywallEvent] data of events
     */
    fun registerPaywallEvent(context: Context, paywallEvent: PaywallEvent) {
        Apphud.syncPurchases()
    }
}
