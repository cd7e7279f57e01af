/*
 * Builds subscription descriptors on demand from string resources and caches each one for reuse.
 * Each accessor returns its cached Subscription or creates one through subscription, which takes
 * the name from a resource and turns a day count into milliseconds. subscriptions gathers the nine
 * accessors into one list, which is also cached after the first call.
 */
package com.cysavio.facefitness.monet.repo.pay

import android.content.Context

import com.cysavio.facefitness.local.repo.pay.PurchasesRepository
import com.cysavio.facefitness.local.repo.pay.model.Subscription
import com.cysavio.facefitness.monet.R

abstract class AndroidPurchasesRepository : PurchasesRepository() {

    /**
     * Lazily filled caches, one per accessor, each null until its accessor first runs.
     */
    private var sub1w: Subscription? = null

    private var sub1m: Subscription? = null
    private var sub3m: Subscription? = null
    private var sub6m: Subscription? = null
    private var sub1y: Subscription? = null
    private var subGift: Subscription? = null
    private var subLifetime: Subscription? = null
    private var threeMonthPerWeekSubscription: Subscription? = null
    private var yearPerMonthSubscription: Subscription? = null

    /**
     * Once set, later calls return this same list without calling the accessors again.
     */
    private var subs: List<Subscription>? = null

    override fun weekSubscription(appContext: Context): Subscription {
        // Example: 7 days becomes 7 * 24 * 3600 * 1000 = 604800000 ms.
        return sub1w ?: subscription(appContext, R.string.sub_id_week, 7).also { sub1w = it }
    }

    override fun lifetimeSubscription(appContext: Context): Subscription {
        // Passing null days gives this Subscription a null duration.
        return subLifetime ?: subscription(appContext, R.string.sub_id_lifetime, null).also { subLifetime = it }
    }

    override fun monthSubscription(appContext: Context): Subscription {
        return sub1m ?: subscription(appContext, R.string.sub_id_month, 30).also { sub1m = it }
    }

    override fun threeMonthSubscription(appContext: Context): Subscription {
        return sub3m ?: subscription(appContext, R.string.sub_id_3month, 91).also { sub3m = it }
    }

    override fun halfYearSubscription(appContext: Context): Subscription {
        return sub6m ?: subscription(appContext, R.string.sub_id_6month, 182)
    }

    override fun annualSubscription(appContext: Context): Subscription {
        return sub1y ?: subscription(appContext, R.string.sub_id_year, 365).also { sub1y = it }
    }

    override fun giftSubscription(appContext: Context): Subscription {
        return subGift ?: subscription(appContext, R.string.sub_id_gift, 180).also { subGift = it }
    }

    override fun threeMonthPerWeekSubscription(appContext: Context): Subscription {
        return threeMonthPerWeekSubscription ?: subscription(appContext, R.string.sub_id_3month_per_week, 180).also { threeMonthPerWeekSubscription = it }
    }

    override fun yearPerMonthSubscription(appContext: Context): Subscription {
        return yearPerMonthSubscription ?: subscription(appContext, R.string.sub_id_year_per_month, 365).also { yearPerMonthSubscription = it }
    }

    override fun subscriptions(appContext: Context): List<Subscription> {
        // The list order is fixed: week, month, three months, half year, year, gift, lifetime,
        // then the two per-period entries.
        return subs ?: listOf(
            weekSubscription(appContext),
            monthSubscription(appContext),
            threeMonthSubscription(appContext),
            halfYearSubscription(appContext),
            annualSubscription(appContext),
            giftSubscription(appContext),
            lifetimeSubscription(appContext),
            threeMonthPerWeekSubscription(appContext),
            yearPerMonthSubscription(appContext)
        ).also { subs = it }
    }

    private fun subscription(appContext: Context, idRes: Int, days: Int?): Subscription {
        // The resource text becomes the name, and getString throws if the resource id is not
        // found.
        val name = appContext.getString(idRes)
        // toLong comes before the multiplication, so 365 days gives 31536000000 ms without
        // overflowing Int.
        val durationMs = days?.run { days.toLong() * 24 * 3600 * 1000 }
        return Subscription(name, durationMs)
    }

}
