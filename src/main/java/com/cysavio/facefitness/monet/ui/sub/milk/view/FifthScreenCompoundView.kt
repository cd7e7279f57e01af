/*
 * Builds the fifth subscription screen: a horizontal carousel of two plans, a trial price line and
 * a close button that appears after a countdown. Each constructor inflates the layout, wires a
 * PriceAdapter and CenterLayoutManager onto the same RecyclerView, fills the list and starts the
 * timer. Price and trial updates from outside rebuild the list through setPriceList. Scrolling the
 * carousel calls setSelected, which switches the selected plan and rewrites the trial price text.
 * The countdown saves a flag in shared preferences when it finishes, so later screens show the
 * close icon at once.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.sub.milk.model.DataSubscriptionsModel
import com.cysavio.facefitness.monet.ui.sub.milk.model.SubscriptionType
import com.cysavio.facefitness.monet.ui.sub.milk.util.MilkSharedPrefsUtil
import com.cysavio.facefitness.monet.ui.sub.milk.view.list.PriceAdapter

@SuppressLint("ViewConstructor")
class FifthScreenCompoundView : AbstractCompoundView {

    private lateinit var priceListAdapter: PriceAdapter
    /**
     * Starts as YEAR and changes only through setSelected, which the layout manager calls while
     * the carousel scrolls.
     */
    var selectedSubscriptionType: SubscriptionType = SubscriptionType.YEAR
    private var isTrialAvailable = false

    /**
     * The three constructors run identical steps; the adapter must be set before setPriceList,
     * because that method submits to the lateinit adapter.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_start_fifth_screen, this)
        selectedSubscriptionType = SubscriptionType.YEAR
        priceListAdapter = PriceAdapter(context)
        findViewById<RecyclerView>(R.id.subs_rv_price).layoutManager =
            CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.subs_rv_price).adapter = priceListAdapter
        setPriceList()
        startTimer()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_start_fifth_screen, this)
        selectedSubscriptionType = SubscriptionType.YEAR
        priceListAdapter = PriceAdapter(context)
        findViewById<RecyclerView>(R.id.subs_rv_price).layoutManager =
            CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.subs_rv_price).adapter = priceListAdapter
        setPriceList()
        startTimer()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_start_fifth_screen, this)
        selectedSubscriptionType = SubscriptionType.YEAR
        priceListAdapter = PriceAdapter(context)
        findViewById<RecyclerView>(R.id.subs_rv_price).layoutManager =
            CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.subs_rv_price).adapter = priceListAdapter
        setPriceList()
        startTimer()
    }

    /**
     * Rebuilds the list after caching, so the new localized strings reach the adapter.
     */
    override fun submitPrices(newPrices: HashMap<String, Price>) {
        super.submitPrices(newPrices)
        setPriceList()
    }

    override fun submitIsTrialAvailable(isAvailable: Boolean) {
        this.isTrialAvailable = isAvailable

        // Rebuilding first puts the new flag into the YEAR entry's threeDaysFree before the two
        // trial containers are shown or hidden.
        setPriceList()
        if (this.isTrialAvailable) {
            findViewById<LinearLayout>(R.id.subs_ll_first_container).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.subs_ll_second_container).visibility = VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.subs_ll_first_container).visibility = GONE
            findViewById<LinearLayout>(R.id.subs_ll_second_container).visibility = GONE
        }
    }

    private fun setPriceList() {
        val weekPrice = getWeekPrice()
        val yearPrice = getYearPrice()
        val yearPerMonthPrice = getYearPerMonthPrice()
        val monthPrice = getMonthPrice()

        val labelYear = context.getString(R.string.subs_plan_1year)
        val labelWeek = context.getString(R.string.subs_plan_1week)

        // The text is set to the year price on every rebuild, overwriting what setSelected last
        // wrote until the next scroll calls it again.
        findViewById<TextView>(R.id.subs_tv_trial_price).text =
            context.getString(R.string.subs_year2, yearPrice)

        // Holds YEAR first, then WEEK. WEEK has no per-month figures, so it carries the string
        // "0", and any missing price is the "%s" fallback.
        val list = listOf(
            DataSubscriptionsModel(
                subscriptionType = SubscriptionType.YEAR,
                price = yearPrice,
                pricePreMonth = yearPerMonthPrice,
                pricePerMonthOld = monthPrice,
                period = labelYear,
                threeDaysFree = isTrialAvailable
            ),
            DataSubscriptionsModel(
                subscriptionType = SubscriptionType.WEEK,
                price = weekPrice,
                pricePreMonth = "0",
                pricePerMonthOld = "0",
                period = labelWeek,
                threeDaysFree = false
            )
        )
        priceListAdapter.submitList(list)
    }

    override fun startTimer() {

        val appCon = context

        // When the stored flag equals "closed", the close icon shows at once and no timer is made,
        // so closeTimer stays null and each attach repeats this check.
        if (MilkSharedPrefsUtil.getCloseButtonFlag(appCon) == "closed") {
            findViewById<TextView>(R.id.subs_tv_close_time).visibility = GONE
            findViewById<ImageView>(R.id.subs_iv_close).visibility = VISIBLE
        } else { // Запускаем
            // Counts down 10 000 ms in 1 000 ms steps.
            closeTimer = object : CountDownTimer(1000 * 10, 1000) {

                override fun onTick(t: Long) {
                    // Shows whole seconds left by integer division, for example 7 400 ms left
                    // shows "7".
                    findViewById<TextView>(R.id.subs_tv_close_time).text = (t / 1000).toString()
                }

                override fun onFinish() {
                    findViewById<TextView>(R.id.subs_tv_close_time).visibility = GONE
                    findViewById<ImageView>(R.id.subs_iv_close).visibility = VISIBLE
                    // Saving the flag on finish makes later startTimer calls take the "closed"
                    // branch and skip the countdown.
                    MilkSharedPrefsUtil.setCloseButtonFlag(appCon)
                }
            }.start()
        }
    }

    private fun setSelected(selectedSubscriptionType: SubscriptionType) {
        this.selectedSubscriptionType = selectedSubscriptionType
        // The trial line shows the week price unless a trial is available and YEAR is selected;
        // only that case shows the year price and the second three-day trial text.
        if (isTrialAvailable.not() || selectedSubscriptionType != SubscriptionType.YEAR) {
            findViewById<TextView>(R.id.subs_tv_trial_price).text =
                context.getString(R.string.subs_price_price, getWeekPrice())
            findViewById<TextView>(R.id.subs_tv_3_day_trial_2).visibility =
                GONE
        } else {
            findViewById<TextView>(R.id.subs_tv_trial_price).text =
                context.getString(R.string.subs_year2, getYearPrice())
            findViewById<TextView>(R.id.subs_tv_3_day_trial_2).visibility =
                VISIBLE
        }
    }

    /**
     * Declared inner so scrolling can call the outer view's setSelected.
     */
    inner class CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {

        override fun scrollHorizontallyBy(
            dx: Int,
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State
        ): Int {
            val orientation = orientation
            return if (orientation == HORIZONTAL) {
                val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
                val midpoint = width / 2f

                // Each child calls setSelected, so the last child visited decides the result: with
                // width 1000, the midpoint is 500, and children whose left edges are at 100 and
                // 600 set WEEK and then YEAR, leaving YEAR.
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    val pos = getDecoratedLeft(child!!)
                    if (pos > midpoint) {
                        setSelected(SubscriptionType.YEAR)
                    } else {
                        setSelected(SubscriptionType.WEEK)
                    }

                }
                scrolled
            } else {
                // Any orientation other than horizontal reports no horizontal scroll and leaves
                // the selection unchanged.
                0
            }
        }
    }
}
