/*
 * Shows each SubscriptionOption as a row in a RecyclerView and passes a tap on a row to the
 * presenter with that row's position. Each view holder looks up its views and reads its dimensions
 * once. On every bind it sets the text and restyles the row by isMostPopular. A popular row is
 * taller, shows the badge, gets its own margins and is marked selected. Other rows reset all of
 * these, because holders are reused across positions.
 */
package com.cysavio.facefitness.monet.ui.sub.choco.option

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams

import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.toUpperCaseWithDefaultLocale
import com.cysavio.facefitness.common.util.func.uppercase
import com.cysavio.facefitness.common.util.simple.SimpleRecyclerAdapter
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.sub.choco.ChocolateWomanPresenter

class SubscriptionOptionsAdapter(private val activity: Activity,
                                 private val presenter: ChocolateWomanPresenter)
    : SimpleRecyclerAdapter<SubscriptionOption, SubscriptionOptionsAdapter.SubscriptionViewHolder>(
        R.layout.item_subscription) {

    override fun simpleCreateViewHolder(view: View):
            SubscriptionViewHolder =
            SubscriptionViewHolder(view).apply {
                // The listener is set once, when the holder is created, so handleClick reads
                // adapterPosition at tap time rather than a position captured at bind.
                view.setOnClickListener {
                    handleClick()
                }
            }

    inner class SubscriptionViewHolder(itemView: View) :
            SimpleRecyclerAdapter.SimpleViewHolder<SubscriptionOption>(itemView) {

        private val frltPopular: FrameLayout = itemView.findViewById(R.id.frltPopular)
        private val hlltButton: LinearLayout = itemView.findViewById(R.id.hlltButton)
        private val vlltPrices: LinearLayout = itemView.findViewById(R.id.vlltPrices)
        private val txtvPeriod: TextView = itemView.findViewById(R.id.txtvPeriod)
        private val txtvPrice: TextView = itemView.findViewById(R.id.txtvPrice)
        private val txtvInfo: TextView = itemView.findViewById(R.id.txtvInfo)

        /**
         * These dimensions are read once per holder; a popular row grows by twice halfShadowHeight
         * and shifts its text up by halfShadowHeight.
         */
        private val basicMargin: Int = itemView.context.dimen(R.dimen.subscription_item_margin)
        private val priceTranslationY: Float = itemView.context.dimen(R.dimen.chocolate_woman_price_translation_y).toFloat()
        private val halfShadowHeight: Int = itemView.context.dimen(R.dimen.button3d_shadow_halfheight)

        init {
            // The badge text is uppercased once per holder here, not on every bind.
            val txtvPopular: TextView = frltPopular.findViewById(R.id.txtvPopular)
            txtvPopular.uppercase()
        }

        override fun bind(position: Int, item: SubscriptionOption) {
            setSelected(position, item.isMostPopular)

            txtvPeriod.text = item.period
            txtvPrice.text = item.price
            setInfoText(item.info, item.isMostPopular)
        }

        fun handleClick() {
            presenter.onSubscriptionRequested(activity, adapterPosition)
        }

        private fun setSelected(position: Int, isPopular: Boolean) {
            val itemMarginTop = itemMarginTop(position, isPopular)
            val itemMarginBottom = itemMarginBottom(isPopular)
            val itemHeight = itemHeight(isPopular)

            hlltButton.updateLayoutParams<FrameLayout.LayoutParams> {
                height = itemHeight
                topMargin = itemMarginTop
                bottomMargin = itemMarginBottom
            }

            // On popular rows the period label is lifted by half the shadow height; the 0f branch
            // undoes this when a recycled holder shows a plain row.
            txtvPeriod.translationY = when {
                isPopular -> -halfShadowHeight.toFloat()
                else -> 0f
            }
            frltPopular.visibility = if (isPopular) View.VISIBLE else View.GONE
            hlltButton.isSelected = isPopular
        }

        private fun setInfoText(info: String, isPopular: Boolean) {
            val gravity: Int

            // Blank info, as in dummy options or an option whose price was missing, hides the info
            // line and centres the price with no offset.
            if (info.isBlank()) {
                vlltPrices.translationY = 0f
                txtvInfo.visibility = View.GONE
                gravity = Gravity.CENTER_VERTICAL
            } else {
                // With info, the price block is shifted by priceTranslationY, and on a popular row
                // a further halfShadowHeight up; the price is bottom-aligned and the info
                // top-aligned so they meet in the middle.
                var translationY = priceTranslationY
                if (isPopular) {
                    translationY -= halfShadowHeight
                }

                vlltPrices.translationY = translationY
                txtvInfo.visibility = View.VISIBLE
                txtvInfo.text = info.toUpperCaseWithDefaultLocale()
                gravity = Gravity.BOTTOM
                txtvInfo.gravity = Gravity.TOP
            }

            txtvPrice.gravity = gravity
        }

        private fun itemMarginTop(position: Int, isPopular: Boolean): Int {
            return when {
                !isPopular -> basicMargin
                else -> {
                    // The badge may not be laid out yet on the first bind, so it is measured with
                    // 0 specs (UNSPECIFIED) to get its natural height.
                    if (frltPopular.measuredHeight <= 0) {
                        frltPopular.measure(0, 0)
                    }

                    // For example, a 40px badge with an 8px basic margin gives a top margin of 20
                    // at position 0 and 28 at any other position.
                    var popularMargin = frltPopular.measuredHeight / 2
                    if (position != 0) {
                        popularMargin += basicMargin
                    }

                    popularMargin
                }
            }
        }

        private fun itemMarginBottom(isPopular: Boolean): Int =
                if (isPopular) {
                    activity.dimen(R.dimen.subscription_popular_item_margin_bottom)
                } else {
                    0
                }

        private fun itemHeight(isPopular: Boolean): Int =
                activity.dimen(R.dimen.subscription_item_height).let {
                    if (isPopular) {
                        // For example, a 56px item with a 4px half shadow becomes 64px when
                        // popular.
                        it + halfShadowHeight * 2
                    } else {
                        it
                    }
                }
    }
}
