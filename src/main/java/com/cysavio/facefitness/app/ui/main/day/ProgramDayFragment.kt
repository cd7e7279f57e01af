/*
 * Shows one program day as a list of exercise headers plus a start button whose label comes from
 * the presenter. Moxy obtains ProgramDayPresenter through providePresenter from the DI component.
 * The fragment forwards start/stop and the start click to the presenter, and receives
 * showProgramDay, showError and navigateBack back from it. The adapter is created in
 * onViewCreated, and showProgramDay relies on it being in place.
 */
package com.cysavio.facefitness.app.ui.main.day

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.common.util.appspecific.showUnknownError
import com.cysavio.facefitness.common.util.simple.SimpleFragment
import com.cysavio.facefitness.monet.util.flyer.AfEventUtil
import com.cysavio.facefitness.monet.util.flyer.AfSharedUtil

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ProgramDayFragment : SimpleFragment(R.layout.fragment_program_day), ProgramDayScreen {

    @InjectPresenter
    internal lateinit var presenter: ProgramDayPresenter

    @ProvidePresenter
    internal fun providePresenter(): ProgramDayPresenter {
        return FaceFitnessComponent.instance.programDayPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before any showProgramDay call, because getAdapter casts the adapter this sets.
        initAdapter()

        requireView().findViewById<Button>(R.id.buStart).setOnClickListener {
            // Runs before the presenter call, so the first-start check happens even if the
            // presenter navigates away.
            afIsStartedFirstTime()
            presenter.onExercisesStartRequested()
        }
    }

    override fun onStart() {
        super.onStart()
        if (isAdded) {
            presenter.onStart()
        }
    }

    override fun onStop() {
        // The presenter is told first, while the fragment is still started.
        if (isAdded) {
            presenter.onStop()
        }
        super.onStop()
    }

    override fun showProgramDay(day: ProgramDayModel, proceedButtonText: String) {
        // Replaces the whole list; rows are matched against it by the adapter.
        getAdapter().submitList(day.exerciseHeaders)
        requireView().findViewById<Button>(R.id.buStart).text = proceedButtonText
    }

    /**
     * Shows an error
     *
     * @param message error message
     */
    override fun showError(message: String) {
        showUnknownError(requireContext(), message)
    }

    /**
     * Navigates back
     */
    override fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun getAdapter(): ExerciseHeadersAdapter {
        // The cast throws if no adapter is set, so this only works after initAdapter.
        return requireView().findViewById<RecyclerView>(R.id.recvExercises).adapter as ExerciseHeadersAdapter
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.recvExercises).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recvExercises).adapter =
            ExerciseHeadersAdapter(presenter)
    }

    private fun afIsStartedFirstTime() {
        val context = this.requireContext()
        val startedFlag = AfSharedUtil.getStringExtra(context, "is_already_started")

        // The event is registered only while the stored flag equals "def_val". Saving
        // "was_started" makes later clicks skip this block.
        if (startedFlag == "def_val") {
            AfSharedUtil.saveStringExtra(context, "is_already_started", "was_started")
            AfEventUtil.registerEvent(context, "af_first_start_fitness")
        }
    }


}
