/*
 * Shows the timed gift subscription offer and passes taps to HurryUpGiftPresenter, which answers
 * through the HurryUpGiftScreen callbacks. Creating the view starts loading SKU details, fills the
 * top text and asks for styling. The trial button stays inert until SKU details arrive. Prices
 * come later through showPrices, which builds one spannable line with the ordinary price struck
 * through, laid out by locale and device model.
 */
package com.cysavio.facefitness.monet.ui.gift.hurry

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.android.billingclient.api.SkuDetails
import com.cysavio.facefitness.domain.config.GiftScreenConfig
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.di.MonetizationComponent
import com.cysavio.facefitness.monet.util.flyer.AfEventUtil
import com.cysavio.facefitness.monet.view.gift_timer.GiftTimerView

import java.util.Locale

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class HurryUpGiftFragment : MvpAppCompatFragment(R.layout.fragment_gift_hurry), HurryUpGiftScreen {

    @InjectPresenter
    lateinit var presenter: HurryUpGiftPresenter

    /**
     * Set once by onSkuDetailsLoaded; until then taps on the trial button do nothing.
     */
    private var isSkuDetailsLoaded = false
    private var isSamsungGalaxy = false
    /**
     * Matched by substring of Locale.toString, so the current locale must contain the full
     * language_country form, such as ja_JP; a bare language does not match.
     */
    private val hieroglyphicsLocalesList =
        listOf(Locale.JAPAN, Locale.KOREA, Locale.CHINA)

    @ProvidePresenter
    fun providePresenter(): HurryUpGiftPresenter {
        return MonetizationComponent.fromApplicationContext(requireContext().applicationContext)
            .getHurryUpGiftPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.subscribeSkuDetails()
        setupPriceTopText()
        presenter.requestInitialConfig()
        requireView().findViewById<TextView>(R.id.text_button_trial).text = getString(R.string.button_subs_0)
        requireView().findViewById<TextView>(R.id.text_button_trial).setOnClickListener {
            // The revenue event is skipped if the gift SKU id is missing from the map, while the
            // purchase request still goes ahead.
            if (isSkuDetailsLoaded) {
                registerAfEvent(presenter.skuDetails[requireContext().getString(R.string.sub_id_gift)])
                presenter.onSubscribeRequested(requireActivity())
            }
        }

        requireView().findViewById<GiftTimerView>(R.id.timerView).setDetailRequestedListener {
            presenter.onDetailRequested()
        }
    }

    override fun clearRemainTime() {
        requireView().findViewById<GiftTimerView>(R.id.timerView).clear()
    }

    /**
     * The presenter sends 0 for the not-suggested state. For example, 1001 ms shows 2 seconds, and
     * counts above 32767 seconds wrap when narrowed to Short.
     */
    override fun updateRemainTime(remain: Long) {
        // milliseconds rounded up to whole seconds
        requireView().findViewById<GiftTimerView>(R.id.timerView).time = ((remain + 999L) / 1000L).toInt().toShort()
    }

    override fun applyInitialConfig(config: GiftScreenConfig) {
        HurryUpGiftConfigurator(requireView()).applyConfig(config)
    }

    override fun onSkuDetailsLoaded() {
        isSkuDetailsLoaded = true
    }

    override fun showPrices(ordinary: String, gift: String) {
        requireView().findViewById<View>(R.id.lltPrice).visibility = View.VISIBLE
        val templateString = getString(R.string.subs_special2_body2_1)
        // This assumes the template holds a single %s; replace below substitutes every occurrence,
        // so more than one would shift the span offsets.
        val index = templateString.lastIndexOf("%s")
        /*
        crossed-out OLD PRICE-cross-out
        NEW PRICE
         */
        val currentLocale = getCurrentLocale()
        val isHieroGlyphicsLocale = currentLocale?.isHieroglyphicsLocale() ?: false

        isSamsungGalaxy = isSamsungGalaxy()

        // Picks the text put into the template. CJK locales drop the separate value view and show
        // both prices on one line, and the matched model stacks them on two lines. Otherwise the
        // gift price goes to its own view and only the ordinary price enters the template.
        val value = when {
            isHieroGlyphicsLocale -> {
                requireView().findViewById<View>(R.id.lltPrice).let { llt ->
                    (llt as ViewGroup).removeView(llt.findViewById<TextView>(R.id.txtvPriceValue))
                }
                "$ordinary  $gift"
            }
            isSamsungGalaxy -> "$ordinary\n$gift"
            else -> {
                requireView().findViewById<TextView>(R.id.txtvPriceValue).text = gift
                ordinary
            }
        }

        val spannable: SpannableString = SpannableString.valueOf(
            templateString.replace(
                "%s",
                "$value ")
        )

        spannable.setSpan(
            StrikethroughSpan(),
            index,
            index + ordinary.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The bold range assumes %s ends the template. For example, template Only %s (7 chars,
        // index 5), ordinary $10 and gift $5 give Only $10, a newline, then $5 and a space.
        // Strikethrough then covers 5 to 8, and bold covers 8 to 11, the newline plus $5.
        if (isSamsungGalaxy) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                templateString.length + ordinary.length - 2,
                templateString.length + ordinary.length - 2 + gift.length + 1,
                0
            )
        }

        requireView().findViewById<TextView>(R.id.txtvPriceStart).text = spannable
    }

    private fun registerAfEvent(details: SkuDetails?) {
        details?.let {
            // The price comes in micros, so 4990000 becomes 4.99.
            val purchasePrice = it.priceAmountMicros.toDouble() / 1000000.0
            AfEventUtil.registerRevenueEvent(requireContext(), "af_subscribe_gift", purchasePrice, it.priceCurrencyCode)
        }
    }

    private fun getCurrentLocale(): Locale? {
        return resources.configuration.locales[0]
    }

    private fun Locale.isHieroglyphicsLocale() = hieroglyphicsLocalesList.any { toString().contains(it.toString()) }

    private fun setupPriceTopText() {
        val priceBody1Part1 = getString(R.string.subs_special2_body1_1)
        val priceBody1Part2 = getString(R.string.subs_special2_body1_2)
        requireView().findViewById<TextView>(R.id.txtvPriceTop).text = "$priceBody1Part1 $priceBody1Part2"
    }

    private fun isSamsungGalaxy(): Boolean {
        val deviceModel: String = Build.MODEL ?: ""
        return deviceModel.contains("SM-G960")
    }
}
