/*
 * Supplies the first page of the about-app pager as a fragment whose only behaviour is inflating
 * its layout.
 */
package com.cysavio.facefitness.app.ui.welcome.aboutapp.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cysavio.facefitness.app.R

class PageOneAboutFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_page_one_about, container, false)
    }

}
