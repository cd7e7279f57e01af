/*
 * Builds the rows for the subscription list: annual, three-month and monthly options in that
 * order, with only the annual one flagged most popular. obtainOptions takes the three
 * subscriptions from the purchases repository and looks up each one's Price by id in the given
 * SubscriptionsInfo. It turns that Price into the localized price plus a per-week price line.
 * dummyOptions gives the same three periods and popular flag, but with blank price and info.
 */
package com.cysavio.facefitness.monet.ui.sub.choco.option

import android.content.Context
import android.util.Log

import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.pay.model.FreeTrialStatus
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.local.repo.pay.model.Subscription
import com.cysavio.facefitness.monet.R

import java.util.ArrayList
import java.util.HashMap

class SubscriptionOptionsFactory(
        private val appContext: Context,
        private val payRepo: PurchasesRepository) {

    private val dummySubscription: Subscription = Subscription("", 0L)

    fun dummyOptions()
            : List<SubscriptionOption> {
        val annPeriod = appContext.getString(R.string.subs_plan_1year)
        val quarterPeriod = appContext.getString(R.string.subs_plan_3month)
        val monthPeriod = appContext.getString(R.string.subs_plan_1month)

        return listOf(
                SubscriptionOption(
                        dummySubscription,
                        period = annPeriod,
                        price = "",
                        info = "",
                        isMostPopular = true),

                SubscriptionOption(
                        dummySubscription,
                        period = quarterPeriod,
                        price = "",
                        info = "",
                        isMostPopular = false),

                SubscriptionOption(
                        dummySubscription,
                        period = monthPeriod,
                        price = "",
                        info = "",
                        isMostPopular = false)
        )
    }

    fun obtainOptions(info: SubscriptionsInfo): List<SubscriptionOption> {
        val annSubscription = payRepo.annualSubscription(appContext)
        val threeSubscription = payRepo.threeMonthSubscription(appContext)
        val monthSubscription = payRepo.monthSubscription(appContext)

        return ArrayList<SubscriptionOption>().apply {
            // The trial note goes only on the annual option, and only while its trial status is
            // anything other than USED.
            val withFreeTrial = info.yearTrialStatus != FreeTrialStatus.USED

            sequenceOf(annSubscription, threeSubscription, monthSubscription).forEach { subscription ->
                val periodId = when (subscription.id) {
                    annSubscription.id -> R.string.subs_plan_1year
                    threeSubscription.id -> R.string.subs_plan_3month
                    monthSubscription.id -> R.string.subs_plan_1month
                    else -> 0
                }
                val period = appContext.getString(periodId)
                val isMostPopular = subscription.id == annSubscription.id

                // A missing entry still yields a row, with blank price and info, so the adapter
                // hides that row's info line.
                val price = info.prices[subscription.id]
                if (price == null) {
                    Log.e("Face-Pay", "Missing price for ${subscription.id}")
                    add(SubscriptionOption(subscription,
                            period = period,
                            price = "",
                            info = "",
                            isMostPopular = isMostPopular))
                } else {
                    val priceInfo = when (subscription.id) {
                        // The week counts 52, 13 and 4 turn each period's total price into a
                        // per-week figure.
                        annSubscription.id -> price.priceInfo(weekCount = 52, withFreeTrial = withFreeTrial)
                        threeSubscription.id -> price.priceInfo(weekCount = 13, withFreeTrial = false)
                        else -> price.priceInfo(weekCount = 4, withFreeTrial = false) // Month subscription
                    }

                    add(SubscriptionOption(subscription,
                            period = period,
                            price = price.localized,
                            info = priceInfo,
                            isMostPopular = isMostPopular))
                }
            }
        }
    }

    private fun Price.priceInfo(weekCount: Short, withFreeTrial: Boolean): String {
        // Only a dollar sign is carried into the weekly text; any other currency appears with no
        // symbol.
        val currency = if (localized.contains("$")) "$" else ""
        // Dividing micros by 10,000 gives hundredths, and dividing by weeks times 100 gives the
        // weekly amount. Subtracting 0.005 before the two-place format stops it from rounding up.
        // For example, 59,990,000 micros over 52 weeks gives 5999 / 5200 ≈ 1.1537, minus 0.005 ≈
        // 1.1487, shown as 1.15. The format uses the default locale, so the decimal separator can
        // be a comma.
        val weekly = String.format("%.2f", micros / 10_000L / (weekCount * 100f) - 0.005f)
        val price = appContext.getString(R.string.subs_price_price, "$currency$weekly")

        // When a trial applies, the trial title is appended after a plus sign.
        return if (withFreeTrial) {
            val trialTitle = appContext.getString(R.string.android_subs_trial_title)

            "$price + $trialTitle"
        } else {
            price
        }
    }

    /**
     * prices maps each subscription id to its Price; yearTrialStatus is used only for the annual
     * plan.
     */
    class SubscriptionsInfo(val prices: HashMap<String, Price>, val yearTrialStatus: FreeTrialStatus)
}
