/*
 * Hosts a paywall screen: the presenter picks one of five compound views through configureUi, and
 * the fragment builds it, wires its buttons back to presenter calls and adds it to
 * layout_start_subscribe_parent. Prices and trial status arrive later through the screen callbacks
 * and go to whichever compound view is current. Subscription clicks are ignored until
 * onSkuDetailsLoaded has fired. Each one then both starts the purchase and sends a paywall
 * analytics event built from the presenter's SkuDetails. Companion fields are shared by every
 * instance, so only the most recently constructed fragment runs its start and stop work.
 */
package com.cysavio.facefitness.monet.ui.sub.milk

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.android.billingclient.api.SkuDetails
import com.apphud.sdk.Apphud
import com.cysavio.facefitness.common.util.func.openBrowser
import com.cysavio.facefitness.common.util.simple.SimpleFragment
import com.cysavio.facefitness.domain.config.MilkWomanScreenConfig
import com.cysavio.facefitness.domain.config.ScreenId
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.di.MonetizationComponent
import com.cysavio.facefitness.monet.ui.sub.milk.model.SubscriptionType
import com.cysavio.facefitness.monet.ui.sub.milk.view.AbstractCompoundView
import com.cysavio.facefitness.monet.ui.sub.milk.view.FifthScreenCompoundView
import com.cysavio.facefitness.monet.ui.sub.milk.view.FirstScreenCompoundView
import com.cysavio.facefitness.monet.ui.sub.milk.view.FourthScreenCompoundView
import com.cysavio.facefitness.monet.ui.sub.milk.view.SecondScreenCompoundView
import com.cysavio.facefitness.monet.ui.sub.milk.view.ThirdScreenCompoundView
import com.cysavio.facefitness.monet.ui.sub.milk.view.ThreeDayTrialInfoDialog
import com.cysavio.facefitness.monet.util.TrialStatusSharedUtil
import com.cysavio.facefitness.monet.util.flyer.AfEventUtil
import com.cysavio.facefitness.monet.util.flyer.AfSharedUtil
import com.cysavio.facefitness.monet.util.flyer.model.EventsFrom
import com.cysavio.facefitness.monet.util.flyer.model.PaywallEvent

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

/**
 * Read in onStart through requireArguments, so the fragment must be created with arguments() or
 * onStart throws.
 */
private const val ARG_CLOSE_TIMER = "closeTim"

class MilkWomanFragment : SimpleFragment(R.layout.fragment_milk_woman), MilkWomanScreen {

    /**
     * These fields live for the whole process and are shared by all instances of this fragment,
     * not reset per view.
     */
    companion object {
        /**
         * Raised once per constructed instance and never lowered. If A takes 1 and B then takes 2,
         * only B matches in onStart and onStop.
         */
        private var lastInstance = 0
        /**
         * Set only by onSkuDetailsLoaded and never cleared. Until then every purchase button
         * ignores clicks.
         */
        private var isSkuDetailsLoaded = false
        /**
         * Seeded from shared preferences in onViewCreated, then replaced by submitTrialStatus.
         * Read when a compound view is built and when a paywall event is created.
         */
        private var isTrialAvailable = false

        fun arguments(useCloseTimer: Boolean) =
                bundleOf(ARG_CLOSE_TIMER to useCloseTimer)
    }

    @InjectPresenter
    lateinit var presenter: MilkWomanPresenter

    @ProvidePresenter
    fun providePresenter(): MilkWomanPresenter = MonetizationComponent
            .fromApplicationContext(requireContext().applicationContext)
            .getMilkWomanPresenter()

    /**
     * Holds the most recently added screen view; it stays null until configureUi runs, so earlier
     * price and trial updates are dropped.
     */
    private var compoundView: AbstractCompoundView? = null
    private var numbInstance = ++lastInstance

    /**
     * Filled in onViewCreated before any click can reach registerAfEvent, which reads it.
     */
    private lateinit var subscriptionIdsMap: HashMap<SubscriptionType, String>

    /**
     * Order matters here: the id map and cached trial flag must be ready before the presenter can
     * call configureUi, which reads isTrialAvailable while building the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initSubscriptionIdsMap()
        isTrialAvailable = TrialStatusSharedUtil.getTrialStatus(requireContext())
        presenter.subscribeSkuDetails()
        presenter.onFragmentCreated()
    }

    override fun onStart() {
        super.onStart()
        if (numbInstance == lastInstance) {
            animateWoman()
            presenter.onFragmentStarted(requireArguments().getBoolean(ARG_CLOSE_TIMER))
        }
    }

    override fun onStop() {
        if (numbInstance == lastInstance) {
            stopWoman()
            presenter.onStop()
        }
        super.onStop()
    }

    /**
     * config is unused; prices go only to the current compound view, if there is one.
     */
    override fun submitPrices(lastPrices: HashMap<String, Price>, config: MilkWomanScreenConfig) {
        compoundView?.submitPrices(lastPrices)
    }

    /**
     * subscriptionType is ignored, so the flag applies to the current view whatever type it was
     * queried for.
     */
    override fun submitTrialStatus(subscriptionType: SubscriptionType, isAvailable: Boolean) {
        compoundView?.submitIsTrialAvailable(isAvailable)
        isTrialAvailable = isAvailable
    }

    override fun onSkuDetailsLoaded() {
        isSkuDetailsLoaded = true
    }

    override fun openBrowser(url: String) {
        openBrowser(requireContext(), url)
    }

    /**
     * Uses the action id when animate is true, otherwise navigates straight to the destination id.
     */
    override fun navigateToChocolateWoman(animate: Boolean) {
        val action = if (animate) {
            R.id.actMilkToChocolateWoman
        } else {
            R.id.fragmChocolateWoman
        }

        findNavController().navigate(action)
    }

    /**
     * Any other ScreenId leaves the container empty and compoundView null.
     */
    override fun configureUi(config: MilkWomanScreenConfig) {
        when(config.screenId) {
            ScreenId.SCREEN_ONE -> configureFirstScreen(config)
            ScreenId.SCREEN_TWO -> configureSecondScreen(config)
            ScreenId.SCREEN_THREE -> configureThirdScreen(config)
            ScreenId.SCREEN_FOUR -> configureFourthScreen(config)
            ScreenId.SCREEN_FIVE -> configureFifthScreen(config)
            else -> {
            }
        }
    }

    /**
     * Each configure method adds a new child to the container and repoints compoundView; earlier
     * children are not removed.
     */
    private fun configureFirstScreen(config: MilkWomanScreenConfig) {
        val view = FirstScreenCompoundView(requireContext())
            .apply {
                // The cached flag is shown at once; the presenter query just below may later
                // correct it through submitTrialStatus.
                submitIsTrialAvailable(isTrialAvailable)
                presenter.isTrialAvailable(SubscriptionType.WEEK)
                this.config = config
                findViewById<LinearLayout>(R.id.button_trial).setOnClickListener {
                    if (isSkuDetailsLoaded) {
                        // A checked switch means WEEK, unchecked means MONTH.
                        val isWeek = this.isSwitchChecked
                        if(isWeek) {
                            onSubscriptionRequested(SubscriptionType.WEEK)
                        }
                        else if (!isWeek) {
                            onSubscriptionRequested(SubscriptionType.MONTH)
                        }
                    }
                }
                findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                    presenter.onCloseRequested()
                }
                findViewById<TextView>(R.id.tv_terms_of_use).setOnClickListener {
                    presenter.onTermOfUseRequested()
                }
                findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
                    presenter.onPrivacyPolicyRequested()
                }
            }
        compoundView = view
        requireView().findViewById<FrameLayout>(R.id.layout_start_subscribe_parent)
            .addView(compoundView)
    }

    /**
     * Same wiring as the first screen, using the second screen's layout.
     */
    private fun configureSecondScreen(config: MilkWomanScreenConfig) {
        val view = SecondScreenCompoundView(requireContext()).apply {
            submitIsTrialAvailable(isTrialAvailable)
            presenter.isTrialAvailable(SubscriptionType.WEEK)
            this.config = config
            findViewById<LinearLayout>(R.id.button_trial).setOnClickListener {
                if (isSkuDetailsLoaded) {
                    val isWeek = this.isSwitchChecked
                    if(isWeek) {
                        onSubscriptionRequested(SubscriptionType.WEEK)
                    }
                    else if (!isWeek) {
                        onSubscriptionRequested(SubscriptionType.MONTH)
                    }
                }
            }
            findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                presenter.onCloseRequested()
            }
            findViewById<TextView>(R.id.tv_terms_of_use).setOnClickListener {
                presenter.onTermOfUseRequested()
            }
            findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
                presenter.onPrivacyPolicyRequested()
            }
        }
        compoundView = view
        requireView().findViewById<FrameLayout>(R.id.layout_start_subscribe_parent)
            .addView(compoundView)
    }

    private fun configureThirdScreen(config: MilkWomanScreenConfig) {
        val view = ThirdScreenCompoundView(requireContext())
            .apply {
                submitIsTrialAvailable(isTrialAvailable)
                // Screens three to five query trial status for YEAR rather than WEEK.
                presenter.isTrialAvailable(SubscriptionType.YEAR)
                this.config = config
                findViewById<LinearLayout>(R.id.button_trial).setOnClickListener {
                    if (isSkuDetailsLoaded) {
                        // The selected plan comes from the view's group selection and is assumed
                        // non-null here.
                        onSubscriptionRequested(getSelectedGroupCode()!!)
                    }
                }
                findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                    presenter.onCloseRequested()
                }
                findViewById<TextView>(R.id.tv_terms_of_use).setOnClickListener {
                    presenter.onTermOfUseRequested()
                }
                findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
                    presenter.onPrivacyPolicyRequested()
                }
            }
        compoundView = view
        requireView().findViewById<FrameLayout>(R.id.layout_start_subscribe_parent)
            .addView(compoundView)
    }

    private fun configureFourthScreen(config: MilkWomanScreenConfig) {
        val view = FourthScreenCompoundView(requireContext())
            .apply {
                submitIsTrialAvailable(isTrialAvailable)
                presenter.isTrialAvailable(SubscriptionType.YEAR)
                this.config = config
                findViewById<LinearLayout>(R.id.button_trial).setOnClickListener {
                    if (isSkuDetailsLoaded) {
                        onSubscriptionRequested(selectedSubscriptionType)
                    }
                }
                // This layout takes close taps on a wider FrameLayout zone instead of the close
                // icon.
                findViewById<FrameLayout>(R.id.close_active_zone).setOnClickListener {
                    presenter.onCloseRequested()
                }
                findViewById<TextView>(R.id.tv_terms_of_use).setOnClickListener {
                    presenter.onTermOfUseRequested()
                }
                findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
                    presenter.onPrivacyPolicyRequested()
                }
            }
        compoundView = view
        requireView().findViewById<FrameLayout>(R.id.layout_start_subscribe_parent)
            .addView(compoundView)
    }

    private fun configureFifthScreen(config: MilkWomanScreenConfig) {
        val view = FifthScreenCompoundView(requireContext())
            .apply {
                submitIsTrialAvailable(isTrialAvailable)
                presenter.isTrialAvailable(SubscriptionType.YEAR)
                this.config = config
                findViewById<Button>(R.id.subs_btn_continue).setOnClickListener {
                    if (isSkuDetailsLoaded) {
                        onSubscriptionRequested(selectedSubscriptionType)
                    }
                }
                // Opens the trial info dialog with a "price" argument. The yearly price string is
                // used by default, and it switches to the weekly one when the shown trial price
                // text ends with "week".
                findViewById<TextView>(R.id.subs_tv_cancel_anytime).setOnClickListener {
                    val bundle = Bundle()
                    var price = getString(R.string.subs_year2, this.getYearPrice())
                    val tvTrialPrice = findViewById<TextView>(R.id.subs_tv_trial_price)
                    val tvTrialPriceText = tvTrialPrice.text;
                    if(tvTrialPriceText.endsWith("week")) {
                        price = getString(R.string.subs_price_price, this.getWeekPrice())
                    }
                    bundle.putString("price", price)
                    val fragment = ThreeDayTrialInfoDialog()
                    fragment.arguments = bundle
                    fragment.show(parentFragmentManager, null)
                }
                findViewById<FrameLayout>(R.id.subs_fl_close_active_zone).setOnClickListener {
                    presenter.onCloseRequested()
                }
                findViewById<TextView>(R.id.subs_tv_terms_of_use).setOnClickListener {
                    presenter.onTermOfUseRequested()
                }
                findViewById<TextView>(R.id.subs_tv_privacy_policy).setOnClickListener {
                    presenter.onPrivacyPolicyRequested()
                }
            }
        compoundView = view
        requireView().findViewById<FrameLayout>(R.id.layout_start_subscribe_parent)
            .addView(compoundView)
    }

    /**
     * Types not listed, such as HALF_YEAR, start no purchase, but registerAfEvent still runs for
     * them.
     */
    private fun onSubscriptionRequested(subscriptionType: SubscriptionType) {
        when (subscriptionType) {
            SubscriptionType.WEEK -> presenter.onWeekSubscriptionRequested(requireActivity())
            SubscriptionType.MONTH -> presenter.onMonthSubscriptionRequested(requireActivity())
            SubscriptionType.YEAR -> presenter.onYearSubscriptionRequested(requireActivity())
            SubscriptionType.THREE_MONTH ->
                presenter.on3MonthSubscriptionRequested(requireActivity())
            SubscriptionType.LIFETIME ->
                presenter.onLifetimeSubscriptionRequested(requireActivity())
            else -> {
            }
        }
        registerAfEvent(subscriptionType)
    }

    /**
     * THREE_MONTH and LIFETIME have no entry in subscriptionIdsMap, so their id is null. The event
     * is sent only when the presenter holds SkuDetails for the id, while Apphud.syncPurchases runs
     * on every call.
     */
    private fun registerAfEvent(subscriptionType: SubscriptionType) {
        val fromDirection = AfSharedUtil.getCurrentAfDirection(requireContext())
        val id = subscriptionIdsMap[subscriptionType]
        val skuDetails = presenter.skuDetails[id]
        if(skuDetails != null) {
            AfEventUtil.registerPaywallEvent(
                requireContext(),
                createPaywallEvent(
                    skuDetails,
                    fromDirection,
                    subscriptionType,
                    isTrialAvailable
                )
            )
        }
        Apphud.syncPurchases()
    }

    /**
     * The trial counts as presented only if the cached flag is true and the product has a
     * non-blank free trial period.
     */
    private fun createPaywallEvent(
        skuDetails: SkuDetails,
        from: EventsFrom,
        subscriptionType: SubscriptionType,
        isTrialAvailable: Boolean
    ): PaywallEvent {
        val isTrialPresented =
            isTrialAvailable && skuDetails.freeTrialPeriod.isNotBlank()
        return PaywallEvent(
            from,
            subscriptionType,
            skuDetails.priceCurrencyCode,
            skuDetails.priceAmountMicros.toDouble() / 1000000,
            isTrialPresented
        )
    }

    private fun animateWoman() {
    }

    private fun stopWoman() {
    }

    override fun updateCloseTimer(remainSeconds: Short) {

    }

    override fun showCloseTimer() {

    }

    override fun hideCloseTimer() {

    }

    override fun onScreenStart(config: MilkWomanScreenConfig) {

    }

    /**
     * Product ids come from string resources, so changing an id needs no code change here.
     */
    private fun initSubscriptionIdsMap() {
        subscriptionIdsMap = hashMapOf(
            SubscriptionType.WEEK to requireContext().getString(R.string.sub_id_week),
            SubscriptionType.MONTH to requireContext().getString(R.string.sub_id_month),
            SubscriptionType.HALF_YEAR to requireContext().getString(R.string.sub_id_6month),
            SubscriptionType.YEAR to requireContext().getString(R.string.sub_id_year)
        )
    }
}
