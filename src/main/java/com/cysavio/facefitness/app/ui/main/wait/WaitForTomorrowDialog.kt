/*
 * Shows a dialog from its own layout. Its OK text only dismisses the dialog, and the dialog keeps
 * no state.
 */
package com.cysavio.facefitness.app.ui.main.wait

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cysavio.facefitness.app.R

/**
 * Dialog destination of actSuggestWaitForTomorrow: the next program day opens at midnight.
 */
class WaitForTomorrowDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog adds the returned view itself.
        return inflater.inflate(R.layout.appmain_dialog_wait_for_tomorrow, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Dismissing is the only action. Nothing is reported back to the caller.
        view.findViewById<TextView>(R.id.appmain_txtvWaitOk).setOnClickListener {
            dismiss()
        }
    }
}
