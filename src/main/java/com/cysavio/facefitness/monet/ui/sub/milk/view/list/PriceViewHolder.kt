/*
 * Fills one subscription price row from a DataSubscriptionsModel. bind sets the period and price
 * text and formats both monthly prices through the same string resource. It strikes through the
 * old monthly price. It then picks the layout by plan: a YEAR plan shows the monthly prices and
 * the year picture, and any other plan hides them and shows the week picture. For every plan, the
 * free-days badge follows the item's threeDaysFree flag.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.view.list

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.sub.milk.model.DataSubscriptionsModel
import com.cysavio.facefitness.monet.ui.sub.milk.model.SubscriptionType

class PriceViewHolder(itemView: View, private val context: Context) :
    BaseViewHolderPrice<DataSubscriptionsModel>(itemView) {

    private val tv3FreeDays: TextView = itemView.findViewById(R.id.item_subs_tv_3_free_days)
    private val iv3FreeDaysBack: ImageView = itemView.findViewById(R.id.item_subs_iv_back_3_free_days)
    private val tvPeriod: TextView = itemView.findViewById(R.id.item_subs_tv_period)
    private val tvPrice: TextView = itemView.findViewById(R.id.item_subs_tv_price)
    private val tvPricePerMonthNew: TextView = itemView.findViewById(R.id.item_subs_tv_price_per_month_new)
    private val tvPricePerMonthOld: TextView = itemView.findViewById(R.id.item_subs_tv_price_per_month_old)
    private val imGirl: ImageView = itemView.findViewById(R.id.item_subs_iv_cont_girl)

    override fun bind(item: DataSubscriptionsModel) {
        tvPeriod.text = item.period
        tvPrice.text = item.price
        tvPricePerMonthNew.text = context.getString(R.string.subs_period_1month, item.pricePreMonth)
        tvPricePerMonthOld.text = context.getString(R.string.subs_period_1month, item.pricePerMonthOld)
        // Or-ing adds the strike-through while keeping the view's existing paint flags.
        tvPricePerMonthOld.paintFlags = tvPricePerMonthOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        if (item.subscriptionType == SubscriptionType.YEAR){
            show3FreeDays(item.threeDaysFree)
            showPricePerMonth(true)
            showGirl(0)
        } else {
            show3FreeDays(item.threeDaysFree)
            showPricePerMonth(false)
            showGirl(1)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift when
     * the badge is hidden.
     */
    private fun show3FreeDays(show:Boolean){
        if (show){
            tv3FreeDays.visibility = View.VISIBLE
            iv3FreeDaysBack.visibility = View.VISIBLE
        } else {
            tv3FreeDays.visibility = View.INVISIBLE
            iv3FreeDaysBack.visibility = View.INVISIBLE
        }
    }

    private fun showPricePerMonth(show:Boolean){
        // GONE takes both monthly price lines out of the layout for non-year plans.
        tvPricePerMonthNew.visibility = if (show) View.VISIBLE else View.GONE
        tvPricePerMonthOld.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 0 loads the year picture and any other value loads the week picture; Glide replaces whatever
     * a recycled row showed before.
     */
    private fun showGirl(idGirl: Int){
        if (idGirl == 0) {Glide.with(context)
            .load(R.drawable.ic_girl_year)
            .into(imGirl)
        } else {
            Glide.with(context)
                .load(R.drawable.ic_girl_week)
                .into(imGirl)
        }
    }
}
