/*
 * Settings screen view for a Moxy presenter: the presenter drives it through the SettingsScreen
 * methods (show, hide, update, navigate, loading), and taps on each row are forwarded back to a
 * presenter handler. Each row's label, optional value and arrow views are grouped in a holder
 * built in onViewCreated, and click handlers are wired there too. onStart and onStop are relayed
 * to the presenter, so updates from the presenter arrive while the holders already exist.
 */
package com.cysavio.facefitness.app.ui.main.setting

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOption
import com.cysavio.facefitness.common.domain.entity.SkinType
import com.cysavio.facefitness.common.util.func.openGooglePlay
import com.cysavio.facefitness.common.util.func.openMailClient
import com.cysavio.facefitness.common.util.simple.SimpleFragment
import com.cysavio.facefitness.domain.common.set.Settings
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class SettingsFragment : SimpleFragment(R.layout.fragment_settings), SettingsScreen {

    /**
     * Set by the generated presenters binder; initViewHolders reads it to build bound method
     * references, so it must be injected before onViewCreated runs.
     */
    @InjectPresenter
    internal lateinit var presenter: SettingsPresenter

    @ProvidePresenter
    internal fun providePresenter(): SettingsPresenter {
        return FaceFitnessComponent.instance.settingsPresenter
    }

    /**
     * Holders are lateinit and only valid after onViewCreated; a presenter call reaching them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vhAge: SettingViewHolder
    private lateinit var vhSkinType: SettingViewHolder
    private lateinit var vhRate: SettingViewHolder
    private lateinit var vhContact: SettingViewHolder
    private lateinit var vhPlan: SettingViewHolder
    private lateinit var vhPremium: SettingViewHolderForPremium

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Holders are built before the premium holder, and both need requireView(), which succeeds
        // here because the view already exists.
        initViewHolders()
        initViewHolderPremium()
    }

    override fun onStart() {
        super.onStart()
        // The presenter is only notified while the fragment is attached to its host.
        if (isAdded) {
            presenter.onStart()
        }
    }

    override fun onStop() {
        // The presenter stops before super.onStop, while the fragment is still in its started
        // state.
        if (isAdded) {
            presenter.onStop()
        }
        super.onStop()
    }

    /**
     * Hides the age and premium rows; the skin type, rate, contact and plan rows keep their
     * current visibility.
     */
    override fun hideSettings() {
        vhAge.visible(false)
        vhPremium.visible(false)
    }

    /**
     * Fills both values but only makes the age row visible; the skin type row's visibility is not
     * touched here.
     */
    override fun showSettings(settings: Settings) {
        updateAge(settings.age)
        updateSkinType(settings.skinType)
        vhAge.visible(true)
    }

    override fun setPremiumSuggested(isSuggested: Boolean) {
        vhPremium.visible(isSuggested)
    }

    override fun setPlanSuggested(isSuggested: Boolean) {
        vhPlan.visible(true)
    }

    override fun updateAge(age: Byte) {
        // The age holder was built with a value view, so the !! holds; a Byte such as 35 is shown
        // as "35".
        vhAge.txtvValue!!.text = age.toString()
    }

    override fun updateSkinType(skinType: SkinType) {
        // If several options share the type, lastOrNull takes the last one; if none match,
        // stringRes is null and the !! below throws.
        val stringRes = SkinTypeOption.getAll().lastOrNull { it.type == skinType }?.labelRes
        vhSkinType.txtvValue!!.text = requireContext().resources.getText(stringRes!!)
    }

    override fun openSettingsSkinType() {
        findNavController().navigate(R.id.actSettingsSkinType)
    }

    override fun openMail(receiver: String) {
        openMailClient(
            requireContext(),
            getString(R.string.contact_us_dialog_title),
            receiver
        )
    }

    override fun openMarket() {
        openGooglePlay(requireContext())
    }

    override fun showAgeSetDialog() {
        findNavController().navigate(R.id.actPickAge)
    }

    /**
     * The progress bar is looked up on every call instead of being cached in a holder.
     */
    override fun setLoading(isLoading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.prBar).visibility =
            if (isLoading) VISIBLE else GONE
    }

    /**
     * считаем, что уже открыт фрагмент
     */

    private fun initViewHolders() {
        // Rows passed null for the value view have only a label and an arrow; clicks on either
        // reach the same handler.
        vhAge = SettingViewHolder(
            requireView().findViewById(R.id.settings_tv_label_age),
            requireView().findViewById(R.id.settings_tv_value_age),
            requireView().findViewById(R.id.settings_iv_arrow_age)
        ).onClick(presenter::onSetAgeRequested)

        // A lambda here rather than a bound reference reads the presenter field at click time
        // instead of capturing it at creation.
        vhSkinType = SettingViewHolder(
            requireView().findViewById(R.id.settings_tv_label_skin_type),
            requireView().findViewById(R.id.settings_tv_value_skin_type),
            requireView().findViewById(R.id.settings_iv_arrow_skin_type)
        ).onClick { presenter.onSetSkinTypeRequested() }

        vhRate = SettingViewHolder(
            requireView().findViewById(R.id.settings_tv_rate),
            null,
            requireView().findViewById(R.id.settings_iv_rate)
        ).onClick(presenter::onRateRequested)

        vhContact = SettingViewHolder(
            requireView().findViewById(R.id.settings_tv_contact),
            null,
            requireView().findViewById(R.id.settings_iv_contact)
        ).onClick(presenter::onContactUsRequested)

        // The plan row is made visible as soon as it is created.
        vhPlan = SettingViewHolder(
            requireView().findViewById(R.id.settings_tv_plan_notify),
            null,
            requireView().findViewById(R.id.settings_iv_plan_notify)
        ).onClick(presenter::onPlanRequested)
            .visible(true)
    }

    private fun initViewHolderPremium() {
        // The premium row, including its divider, starts hidden and becomes visible only through
        // setPremiumSuggested(true).
        vhPremium = SettingViewHolderForPremium(
            requireView().findViewById(R.id.settings_tv_premium),
            null,
            requireView().findViewById(R.id.settings_iv_premium),
            requireView().findViewById(R.id.settings_v_divider_premium)
        ).onClick(presenter::onPremiumRequested).visible(false)

    }

    /**
     * Groups one row's views; onClick and visible return the holder itself via apply, so calls can
     * be chained.
     */
    private class SettingViewHolder(
        val txtvLabel: TextView, val txtvValue: TextView?, val imgvArrow: ImageView
    ) {

        fun onClick(listener: View.OnClickListener) = apply {
            txtvLabel.setOnClickListener(listener)
            txtvValue?.setOnClickListener(listener)
            imgvArrow.setOnClickListener(listener)
        }

        /**
         * Adapts a no-argument Kotlin function to a View.OnClickListener; the clicked view is
         * ignored.
         */
        fun onClick(listener: () -> Unit) = onClick(View.OnClickListener { listener() })

        fun visible(isVisible: Boolean) = apply {
            txtvLabel.visibility =  if (isVisible) VISIBLE else GONE
            txtvValue?.visibility =  if (isVisible) VISIBLE else GONE
            imgvArrow.visibility =  if (isVisible) VISIBLE else GONE
        }
    }

    /**
     * Same as SettingViewHolder plus a divider view, which only follows the row's visibility and
     * gets no click listener.
     */
    private class SettingViewHolderForPremium(
        val txtvLabel: TextView, val txtvValue: TextView?, val imgvArrow: ImageView, val vDivider: View
    ) {

        fun onClick(listener: View.OnClickListener) = apply {
            txtvLabel.setOnClickListener(listener)
            txtvValue?.setOnClickListener(listener)
            imgvArrow.setOnClickListener(listener)
        }

        fun onClick(listener: () -> Unit) = onClick(View.OnClickListener { listener() })

        fun visible(isVisible: Boolean) = apply {
            txtvLabel.visibility =  if (isVisible) VISIBLE else GONE
            txtvValue?.visibility =  if (isVisible) VISIBLE else GONE
            imgvArrow.visibility =  if (isVisible) VISIBLE else GONE
            vDivider.visibility = if (isVisible) VISIBLE else GONE
        }
    }
}
