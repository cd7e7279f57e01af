package com.cysavio.facefitness.app.ui.welcome.aboutapp

import android.os.Bundle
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
     * This builds a new instance of the fragment class held in items, with a copy of its arguments. The position must be
     * below items.size.
     */
    override fun createFragment(position: Int): Fragment {
        val source = items[position]
        return fragment.childFragmentManager.fragmentFactory.instantiate(
            fragment.requireContext().classLoader, source.javaClass.name
        ).apply { arguments = source.arguments?.let { Bundle(it) } }
    }

}
