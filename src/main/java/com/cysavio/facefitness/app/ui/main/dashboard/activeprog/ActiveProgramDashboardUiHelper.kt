/*
 * Switches the dashboard's active-program card between a filled state and an empty placeholder.
 * showProgram sets the image, title and visibilities from an ActiveProgramModel, and
 * notifyNoProgram hides them and shows the no-active text.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.activeprog

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.cysavio.facefitness.app.ui.main.dashboard.DashboardPresenter
import com.cysavio.facefitness.app.ui.main.progs.vmodel.getProgramImageResource
import com.cysavio.facefitness.common.util.func.toUpperCaseWithDefaultLocale
import com.cysavio.facefitness.common.util.func.uppercase
import com.cysavio.facefitness.common.util.func.withValidDimensions

/**
 * UI helper for controlling the active program views on the dashboard
 * */
class ActiveProgramDashboardUiHelper(
        private val presenter: DashboardPresenter,
        private val txtvNoActive: TextView,
        private val cardv: CardView,
        private val imgv: ImageView,
        private val txtvSeeAll: TextView,
        private val frltFront: FrameLayout,
        private val txtvTitle: TextView) {

    fun showProgram(prog: ActiveProgramModel) {

        val context = imgv.context

        imgv.setImageResource(getProgramImageResource(context, prog.remoteId))

        txtvSeeAll.visibility = View.VISIBLE

        // INVISIBLE keeps the placeholder's layout space, unlike the GONE used for the other views
        // in notifyNoProgram.
        txtvNoActive.visibility = View.INVISIBLE
        imgv.visibility = View.VISIBLE
        frltFront.visibility = View.VISIBLE

        txtvTitle.text = prog.title.toUpperCaseWithDefaultLocale()

        // Click listeners do nothing
        txtvSeeAll.setOnClickListener {

        }

        cardv.setOnClickListener {

        }

        // Title width is half the card's width as passed to the callback; for left 20 and right
        // 620 it becomes 300.
        cardv.withValidDimensions { left, _, right, _ ->
            txtvTitle.layoutParams = txtvTitle.layoutParams.also {
                it.width = (right - left) / 2
            }
        }
    }

    fun notifyNoProgram() {
        imgv.visibility = View.GONE
        // Clearing the bitmap drops the reference to the previous program image.
        imgv.setImageBitmap(null)

        txtvSeeAll.visibility = View.GONE

        txtvNoActive.uppercase()
        txtvNoActive.visibility = View.VISIBLE

        frltFront.visibility = View.GONE

        // Blank title so no earlier program name remains while the card is hidden.
        txtvTitle.text = ""
    }
}
