/*
 * Shows a dialog offering premium or an ad, and forwards its button taps to a
 * PayForProgramSuggestPresenter taken straight from the DI component. The presenter attaches to
 * the dialog in onStart and detaches in onStop, but only when this instance is the newest one
 * created, which a process-wide counter tracks. While attached, the presenter can reveal the ad
 * button or close the dialog. Every dismissal, whether by cancel or forced, reaches the presenter
 * through onDismiss.
 */
package com.cysavio.facefitness.app.ui.main.pay

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.common.util.func.setTransparentBackground
import com.cysavio.facefitness.monet.util.flyer.AfSharedUtil
import com.cysavio.facefitness.monet.util.flyer.model.EventsFrom

class PayForProgramSuggestDialog : DialogFragment(), PayForProgramSuggestUI {

    /**
     * Taken from the component rather than bound by Moxy, so attachView and detachView are called
     * by hand below.
     */
    private val presenter = FaceFitnessComponent.instance.payForProgramSuggestPresenter

    // Only the most recently created dialog attaches to the presenter
    private var instanceNumber = ++lastInstanceNuber

    companion object {
        private var lastInstanceNuber = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        removeNativeBackground()
        return inflater.inflate(R.layout.dialog_pay_for_premium_suggest, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The direction is saved before the presenter hears of the request, so it is already
        // stored when the premium request is passed on.
        requireView().findViewById<TextView>(R.id.dialog_pay_prem_tv_get_premium).setOnClickListener {
            AfSharedUtil.saveAfDirection(requireContext(), EventsFrom.GET_PREMIUM_MODAL)
            presenter.onPremiumRequested()
        }
        requireView().findViewById<View>(R.id.dialog_pay_prem_bu_watch_ad).setOnClickListener {
            presenter.onAdRequested()
        }
        requireView().findViewById<TextView>(R.id.txtvCancel).setOnClickListener {
            dismiss()
        }
    }


    override fun onStart() {
        super.onStart()
        if (instanceNumber == lastInstanceNuber) {
            presenter.attachView(this)
        }
    }

    /**
     * Detaching before super.onStop makes the presenter dispose its state subscription, so no
     * update reaches this dialog once it stops.
     */
    override fun onStop() {
        if (instanceNumber == lastInstanceNuber) {
            presenter.detachView(this)
        }
        super.onStop()
    }

    /**
     * Runs for the cancel button, for forceDismiss and for any other dismissal, so the presenter
     * hears of each one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        presenter.onDismiss()
        super.onDismiss(dialog)
    }

    override fun suggestAd() {
        // This is the only code here that changes the ad button's visibility.
        requireView().findViewById<View>(R.id.dialog_pay_prem_bu_watch_ad).visibility = View.VISIBLE
    }

    override fun forceDismiss() {
        dismiss()
    }

    private fun removeNativeBackground() {
        // If the dialog or its window is null, this does nothing.
        dialog?.window?.apply {
            setTransparentBackground()
        }
    }
}
