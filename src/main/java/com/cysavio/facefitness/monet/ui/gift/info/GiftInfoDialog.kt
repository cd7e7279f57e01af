/*
 * Shows a dialog about the gift offer, with a price line and a close button. The base layout is
 * inflated first. A markup resolved for the activity then supplies an advantages block, which is
 * inflated into the vlltAdvantages container, and the styler applies window and text styling. The
 * presenter fills the price later through displayPrice.
 */
package com.cysavio.facefitness.monet.ui.gift.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.di.MonetizationComponent
import com.cysavio.facefitness.monet.ui.gift.info.help.GiftInfoMarkup
import com.cysavio.facefitness.monet.ui.gift.info.help.GiftInfoStyler
import com.cysavio.facefitness.monet.ui.gift.info.help.GiftInfoTouchListener
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class GiftInfoDialog : MvpAppCompatDialogFragment(), GiftInfoUI {

    @InjectPresenter
    lateinit var presenter : GiftInfoPresenter

    @ProvidePresenter
    fun providePresenter(): GiftInfoPresenter {
        return MonetizationComponent
            .fromApplicationContext(requireContext().applicationContext)
            .getGiftInfoPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_gift_info, container, false)
        val markup = GiftInfoMarkup.resolve(requireActivity())

        val styler = GiftInfoStyler(requireActivity(), markup)

        // attachToRoot is true, so the advantages layout is added straight into the container and
        // the returned view is not needed.
        inflater.inflate(markup.advantagesLayout, view.findViewById<LinearLayout>(R.id.vlltAdvantages), true)

        // dialog can be null when the fragment is not shown as a dialog. In that case only the
        // text is styled.
        dialog?.let { styler.styleWindow(it, view) }
        styler.styleText(view)

        view.setOnTouchListener(GiftInfoTouchListener(this))

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        return view
    }

    override fun displayPrice(price: String) {
        // An empty price hides the line. The presenter sends an empty string before loading, so
        // the line stays hidden until a real price arrives. view!! requires that onCreateView has
        // already produced a view.
        if(price.isEmpty()) {
            view!!.findViewById<TextView>(R.id.txtvPrice).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.txtvPrice).apply {
                visibility = View.VISIBLE
                text = getString(
                    R.string.subs_special2_body2_1,
                    price
                )
            }
        }
    }
}
