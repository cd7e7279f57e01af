/*
 * Shows a trial info dialog whose title is built from a "price" argument, with a button that
 * dismisses it. The window background is cleared in onCreateView, and the argument is read and the
 * text is set in onViewCreated.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cysavio.facefitness.common.util.func.setTransparentBackground
import com.cysavio.facefitness.monet.R

class ThreeDayTrialInfoDialog : DialogFragment() {

    private var price: String? = null
    private var yearPrice: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        removeNativeBackground()
        return inflater.inflate(R.layout.dialog_3_day_trial_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value is null when the arguments or the key are missing.
        price = arguments?.getString("price")

        setPrice()

        requireView().findViewById<TextView>(R.id.dialog_3_day_tv_good).setOnClickListener {
            dismiss()
        }
    }

    private fun removeNativeBackground() {
        // Nothing changes if no dialog exists yet.
        dialog?.window?.let { window -> window.setTransparentBackground() }
    }

    private fun setPrice() {
        val beforePrice = getString(R.string.screen_text_2)
        val afterPrice = getString(R.string.screen_text_3)

        // A price ending in "year" gets the screen_text_2 string in front of it. Any other price
        // starts the text directly, and both forms end with screen_text_3.
        val text = if (price.orEmpty().endsWith("year")) {
            buildString {
                append(beforePrice)
                append(" $price. ")
                append(afterPrice)
            }
        } else {
            "$price. $afterPrice"
        }
        requireView().findViewById<TextView>(R.id.dialog_3_day_tv_title).text = text
    }
}
