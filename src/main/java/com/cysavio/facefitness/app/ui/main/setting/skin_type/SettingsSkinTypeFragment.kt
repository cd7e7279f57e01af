/*
 * Shows the skin type list and a change button, sends taps to the presenter and draws what the
 * presenter's view state sends back. The presenter pushes the option list through suggestOptions,
 * which builds the adapter, and then moves the mark with selectOption. The button calls
 * saveAndProceed. On stop, the presenter is told before the base stop runs.
 */
package com.cysavio.facefitness.app.ui.main.setting.skin_type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOption
import com.cysavio.facefitness.common.util.func.vibrate

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class SettingsSkinTypeFragment : MvpAppCompatFragment(), SettingsSkinTypeScreen {

    @InjectPresenter
    internal lateinit var presenter: SettingsSkinTypePresenter

    @ProvidePresenter
    internal fun providePresenter(): SettingsSkinTypePresenter {
        // Moxy calls this to create the presenter, which comes from the app component and is not
        // built here.
        return FaceFitnessComponent.instance.settingsSkinTypePresenter
    }

    private lateinit var settingsSkinTypeAdapter: SettingsSkinTypeOptionsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings_skin_type, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The view exists by onStart. Setting the listener again on a later start replaces the
        // earlier one, so listeners do not stack.
        initClickListener()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun suggestOptions(options: List<SkinTypeOption>) {
        // Each call builds a new adapter, and a new adapter starts with no row marked, so a mark
        // only shows once selectOption follows.
        settingsSkinTypeAdapter = SettingsSkinTypeOptionsAdapter(requireContext(), presenter)
        settingsSkinTypeAdapter.submitList(options)
        initAdapter()
    }

    override fun selectOption(position: Int) {
        // Needs suggestOptions to have run first; until then the adapter field is uninitialized
        // and reading it throws.
        settingsSkinTypeAdapter.selectedPosition = position
    }

    override fun vibrate() {
        requireContext().vibrate(100)
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.settings_skin_type_rv_skin_types)
                .layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.settings_skin_type_rv_skin_types)
                .adapter = settingsSkinTypeAdapter
    }

    private fun initClickListener() {
        requireView().findViewById<Button>(R.id.settings_skin_type_btn_change)
                .setOnClickListener { presenter.saveAndProceed() }
    }
}
