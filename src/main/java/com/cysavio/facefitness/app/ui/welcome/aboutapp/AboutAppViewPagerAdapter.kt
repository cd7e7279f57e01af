package com.cysavio.facefitness.app.ui.welcome.aboutapp

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import moxy.MvpAppCompatFragment

class AboutAppViewPagerAdapter(
    val items: ArrayList<Fragment>,
    val fragment: MvpAppCompatFragment,
    val presenter: AboutAppPresenter
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This returns the instance held in items rather than building a new one. The position must be
     * below items.size.
     */
    override fun createFragment(position: Int): Fragment {
        return items[position]
    }

}
