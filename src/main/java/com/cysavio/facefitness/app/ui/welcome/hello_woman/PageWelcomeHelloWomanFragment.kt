/*
 * Shows the first welcome page and passes a tap on the start button to its Moxy presenter. The
 * presenter answers through the view state by calling openToStep1, and the fragment then navigates
 * to the about-app destination.
 */
package com.cysavio.facefitness.app.ui.welcome.hello_woman

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.cysavio.facefitness.app.R
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter

class PageWelcomeHelloWomanFragment : MvpAppCompatFragment(), PageWelcomeHelloWomanScreen {

    @InjectPresenter
    internal lateinit var presenter: PageWelcomeHelloWomanPresenter


    private var btnStart: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.page_welcome_01_woman_on_teeter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no button with this id, btnStart is null and the safe call below
        // leaves no listener attached.
        btnStart = view.findViewById(R.id.button_start)

        with(btnStart) {
            this?.setOnClickListener {
                presenter.toOneStep()
            }
        }
    }

    override fun openToStep1() {
        // Reached only through the presenter's view command, so a tap made while no view is
        // attached runs once a view attaches again.
        findNavController().navigate(R.id.fragmAboutApp)
    }
}
