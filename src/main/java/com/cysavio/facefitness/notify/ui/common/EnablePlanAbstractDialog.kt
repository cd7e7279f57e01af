/*
 * Base dialog that inflates the shared plan-enable layout, widens it to almost fill the screen
 * with a fixed minimum height, and gives its window a transparent background. Subclasses reach the
 * enable and close controls through protected getters that search the fragment's view, so they
 * work only after onCreateView has returned a view.
 */
package com.cysavio.facefitness.notify.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.cysavio.facefitness.common.util.func.almostFillHorizontally
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.setTransparentBackground
import com.cysavio.facefitness.notify.R

import moxy.MvpAppCompatDialogFragment

abstract class EnablePlanAbstractDialog : MvpAppCompatDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_plan_enable, container, false)
        // Sizing needs the host activity; without one the layout keeps its inflated size.
        if (activity != null) {
            root.almostFillHorizontally(activity!!)
            root.minimumHeight = dimen(R.dimen.enable_plan_dialog_height)
        }
        dialog?.window?.setTransparentBackground()
        return root
    }


    /*
     * Protected.
     * */

    protected val enableButton: TextView
        get() = view!!.findViewById<TextView>(R.id.buEnable)

    protected val closeButton: ImageView
        get() = view!!.findViewById<ImageView>(R.id.plan_enable_iv_close)
}
