/*
 * Dismisses the dialog fragment when a touch lands above the content panel's top margin and
 * outside the screenshot's horizontal span. onTouch returns false in every case, so the event is
 * never consumed here.
 */
package com.cysavio.facefitness.monet.ui.gift.info.help

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.cysavio.facefitness.common.view.oval_image.OvalImageView
import com.cysavio.facefitness.monet.R

class GiftInfoTouchListener(private val dialog: DialogFragment) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (shouldDismiss(event)) {
            dialog.dismiss()
        }
        return false
    }

    private fun shouldDismiss(event: MotionEvent): Boolean {
        // Before the fragment has a view there is nothing to measure, so the dialog is not
        // dismissed.
        val root = dialog.view ?: return false

        val touchY = event.y
        val infoDimen = root.findViewById<LinearLayout>(R.id.vlltContent)
        val infoIndent = (infoDimen.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        // event.y is relative to the view the listener is attached to. The comparison therefore
        // assumes that this view shares the panel's parent origin.
        if (touchY >= infoIndent) return false


        val beauty = root.findViewById<OvalImageView>(R.id.oivBeauty)
        // Touches exactly on the image's left or right edge count as inside it.
        return (event.x < beauty.left || event.x > beauty.right)
    }

}
