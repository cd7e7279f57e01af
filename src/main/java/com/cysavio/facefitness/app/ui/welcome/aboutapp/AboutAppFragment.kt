/*
 * Shows five intro pages in a ViewPager2 tied to a TabLayout, and enables the start button only on
 * the last page. Page changes and button clicks go to the presenter. The presenter calls back
 * through the Moxy view state into setContinueEnabled and openToStep1, so the fragment never
 * changes the button or navigates directly from its listeners.
 */
package com.cysavio.facefitness.app.ui.welcome.aboutapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.welcome.aboutapp.pages.PageFiveAboutFragment
import com.cysavio.facefitness.app.ui.welcome.aboutapp.pages.PageFourAboutFragment
import com.cysavio.facefitness.app.ui.welcome.aboutapp.pages.PageOneAboutFragment
import com.cysavio.facefitness.app.ui.welcome.aboutapp.pages.PageThreeAboutFragment
import com.cysavio.facefitness.app.ui.welcome.aboutapp.pages.PageTwoAboutFragment
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter

class AboutAppFragment : MvpAppCompatFragment(), AboutAppScreen {

    /**
     * Set by Moxy through the presenters binder; reading it before that injection throws because
     * it is lateinit.
     */
    @InjectPresenter
    lateinit var presenter: AboutAppPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_about_app, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the classes and argument bundles of these instances are used, because the adapter
        // builds fresh instances from them.
        val listFragment: ArrayList<Fragment> = arrayListOf(
            PageOneAboutFragment(),
            PageTwoAboutFragment(),
            PageThreeAboutFragment(),
            PageFourAboutFragment(),
            PageFiveAboutFragment()

        )
        requireView().findViewById<Button>(R.id.btn_about_start_personal_analysis)
            .setOnClickListener {
                presenter.toOneStep()
            }
        val adapter =
            AboutAppViewPagerAdapter(listFragment, this, presenter)
        // The adapter must be set before connectTabLayoutWithViewPager, since
        // TabLayoutMediator.attach fails on a ViewPager2 that has no adapter.
        requireView().findViewById<ViewPager2>(R.id.vp_about_app).adapter = adapter

        connectTabLayoutWithViewPager()

        requireView().findViewById<ViewPager2>(R.id.vp_about_app)
            .registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Positions are zero-based, so 4 is the fifth and last page: reaching it
                    // enables the button, and swiping back to 3 disables it again.
                    if (position == 4) {
                        presenter.continueEnabledChanged(true)
                    } else {
                        presenter.continueEnabledChanged(false)
                    }
                }
            })

    }

    override fun openToStep1() {
        findNavController().navigate(R.id.actProceedToFirstStep)
    }

    private fun connectTabLayoutWithViewPager() {
        // With autoRefresh true the tabs are rebuilt when the adapter data changes; the empty
        // configure lambda leaves every tab without text or icon.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tl_about_app),
            requireView().findViewById<ViewPager2>(R.id.vp_about_app),
            true
        ) { _, _ -> }.attach()
    }

    override fun setContinueEnabled(enabled: Boolean) {
        val backgroundYes = R.drawable.shape_background_main_button
        val backgroundNo = R.drawable.shape_welcome_button_continue_disabled
        val resultBackground = if (enabled) backgroundYes else backgroundNo
        // Uses requireView, so it must run while the fragment has a view.
        val btn = requireView().findViewById<Button>(R.id.btn_about_start_personal_analysis)
        btn.isEnabled = enabled
        btn.setBackgroundResource(resultBackground)
    }

}
