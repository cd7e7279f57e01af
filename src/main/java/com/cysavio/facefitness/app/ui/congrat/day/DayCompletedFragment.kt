/*
 * Shows the day-completed congratulation and forwards taps on continue and subscribe to
 * DayCompletedPresenter. When the presenter calls congratulate, a stored program version decides
 * whether the day counts as part of the personal program. Only in that case does the fragment
 * report a day value to its host and set the shared DayStorage flag to true. The pulsing subscribe
 * animation starts and stops when the presenter asks and is cleared on pause.
 */
package com.cysavio.facefitness.app.ui.congrat.day

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.local.repo.day.DayStorage
import java.util.Calendar
import java.util.concurrent.TimeUnit
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class DayCompletedFragment : MvpAppCompatFragment(R.layout.fragment_day_completed),
    DayCompletedScreen {
    private var buttonAnimation: Animation? = null
    /**
     * Set only when the host implements the listener. While it is null, the personal day is not
     * reported.
     */
    private var dayCompletedFragmentListener: DayCompletedFragmentListener? = null
    private var sharedVersionProgram: SharedPreferences? = null
    private var versionProgram: Int? = null

    @Suppress("unused")
    @InjectPresenter
    lateinit var presenter: DayCompletedPresenter

    @ProvidePresenter
    fun providePresenter(): DayCompletedPresenter =
        FaceFitnessComponent.instance.dayCompletedPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DayCompletedFragmentListener) {
            dayCompletedFragmentListener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.txtvContinue)
            .setOnClickListener { presenter.onContinueRequested() }
        requireView().findViewById<LinearLayout>(R.id.vlltSubscribe)
            .setOnClickListener { presenter.onSubscribeRequested() }
    }

    override fun congratulate(model: CompletedDayModel) {
        // With no context, both reads yield null, which falls into the non-personal branch. A
        // missing key reads as DEFAULT_VALUE, 0, which does the same.
        sharedVersionProgram = context?.getSharedPreferences(SHARED_VERSION_PROGRAM, Context.MODE_PRIVATE)
        versionProgram = sharedVersionProgram?.getInt(VERSION_PROGRAM, DEFAULT_VALUE)
        requireView().findViewById<TextView>(R.id.txtvDayNumber).text =
            getString(R.string.program_day_done_title1, model.dayNumber)
        requireView().findViewById<TextView>(R.id.txtvBodyTop).text =
            getString(R.string.program_day_done_body1, model.dayNumber)
        // Only a stored value of exactly VERSION_PROGRAM_PERSONAL, 1, takes the personal branch.
        // Every other value, including null, shows the program name from the model.
        if (versionProgram == null || versionProgram != VERSION_PROGRAM_PERSONAL) {
            DayStorage.dayCompleted = false
            requireView().findViewById<TextView>(R.id.txtvProgramTitle).text =
                getString(R.string.program_day_done_progtitle, model.programName)
            val vlltSubscribe = requireView().findViewById<LinearLayout>(R.id.vlltSubscribe)
            vlltSubscribe.visibility = if (model.suggestMore) View.VISIBLE else View.GONE
        } else {
            // The host receives days since the epoch, not model.dayNumber, and keeps the value for
            // its next exit.
            dayCompletedFragmentListener?.numberPersonalDayCompleted(dateOfDayCompleted)
            DayStorage.dayCompleted = true
            requireView().findViewById<TextView>(R.id.txtvProgramTitle).text =
                getString(R.string.name_personal_program_one_line)
            val vlltSubscribe = requireView().findViewById<LinearLayout>(R.id.vlltSubscribe)
            vlltSubscribe.visibility = if (model.suggestMore) View.VISIBLE else View.GONE
        }
    }


    override fun showAnimation(showAnim: Boolean) {
        val vlltSubscribe = requireView().findViewById<LinearLayout>(R.id.vlltSubscribe)
        // false only stops the running animation and loads nothing.
        if (!showAnim) {
            vlltSubscribe.clearAnimation()
            return
        }
        buttonAnimation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.anim_button_want_more)
        vlltSubscribe.startAnimation(buttonAnimation)
    }

    override fun onPause() {
        super.onPause()
        // Stops the pulsing while the fragment is not in the foreground.
        val vlltSubscribe = requireView().findViewById<LinearLayout>(R.id.vlltSubscribe)
        vlltSubscribe.clearAnimation()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the fragment from calling an activity it is no longer
        // attached to.
        dayCompletedFragmentListener = null
    }

    /**
     * Number of whole days since the epoch in the local time zone.
     */
    private val dateOfDayCompleted: Int
        get() {
            val calendar = Calendar.getInstance()
            // Adding the zone and DST offsets shifts UTC milliseconds to local wall time before
            // whole days are counted. For example, at UTC+3 with no DST, 22:00 UTC on epoch day
            // 19000 becomes 01:00 of the next day, so the result is 19001.
            val offset =
                calendar[Calendar.ZONE_OFFSET].toLong() + calendar[Calendar.DST_OFFSET].toLong()
            val daysSinceEpoch = (calendar.timeInMillis + offset) / TimeUnit.DAYS.toMillis(1)
            return daysSinceEpoch.toInt()
        }

    companion object {
        const val VERSION_PROGRAM = "VERSION_PROGRAM"
        const val DEFAULT_VALUE = 0
        const val VERSION_PROGRAM_PERSONAL = 1
        const val SHARED_VERSION_PROGRAM = "VERSION"
    }
}
