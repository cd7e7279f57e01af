package com.cysavio.facefitness.app.ui.ex.progress

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.common.player.AudioPlayer
import com.cysavio.facefitness.common.util.func.assetUri
import com.cysavio.facefitness.common.util.func.timeString
import com.cysavio.facefitness.common.util.func.toUpperCaseWithDefaultLocale
import com.cysavio.facefitness.domain.ex.set.ExerciseSettings

import kotlinx.android.synthetic.main.fragment_exercise_progress.*

class ExerciseProgressFragment : Fragment(R.layout.fragment_exercise_progress), ExerciseProgressUI {

    // lastInstanceNumber is shared by every instance of this fragment. Each new instance takes the
    // next number, so only the most recently constructed one satisfies instanceNumber ==
    // lastInstanceNumber.
    companion object {
        /**
         * The path is inside the app's assets, and assetUri turns it into a Uri.
         */
        private const val COMPLETED_SOUND_FILENAME = "haptic/exercise_complete.mp3"

        private var lastInstanceNumber = 0
    }

    // Set in initFields from onViewCreated. Playing a sound before that would throw
    // UninitializedPropertyAccessException.
    private lateinit var player: AudioPlayer

    private val presenter: ExerciseProgressPresenter =
        FaceFitnessComponent.instance.exerciseProgressPresenter

    // toInt is needed because the literal exceeds Int.MAX_VALUE and so is typed as Long.
    // initFields replaces this value with a themed color.
    private var doneTint: Int  = 0xFF00FF00.toInt()

    // Resolved on the first play. A null Uri makes playExerciseCompletedSound do nothing.
    private val completeSoundUri: Uri? by lazy {
        assetUri(COMPLETED_SOUND_FILENAME)
    }

    // The pre-increment means the first instance gets 1 and the second gets 2. After that, the
    // first instance fails every guard below.
    private val instanceNumber: Int = ++lastInstanceNumber

    // initFields must run before setListeners and any presenter callback, because both rely on
    // player.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initFields()
        setupLayout()
        setListeners()
    }

    override fun onStart() {
        super.onStart()
        // Only the newest instance attaches, so a still-live older fragment never registers as a
        // second view.
        if (instanceNumber == lastInstanceNumber) {
            presenter.attachView(this)
        }
    }

    override fun onStop() {
        // Detaches only itself, so an older instance stopped after its replacement was made does
        // not stay attached.
        presenter.detachView(this)
        super.onStop()
    }

    override fun showGeneralInfo(exerciseNumber: Short) {
        // Every view callback repeats this guard, so an older instance that is still alive never
        // touches its views.
        if (instanceNumber == lastInstanceNumber) {
            // For example, exercise 1 hides both previous controls and exercise 2 shows them.
            // INVISIBLE keeps their layout space.
            imgvPrevious.visibility = if (exerciseNumber >= 2) View.VISIBLE else View.INVISIBLE
            imgvBackPrevious.visibility = if (exerciseNumber >= 2) View.VISIBLE else View.INVISIBLE
            txtvNumber.text = getString(R.string.program_exercise_info, exerciseNumber).toUpperCaseWithDefaultLocale()
            // Reveals the number that setupLayout made transparent.
            txtvNumber.alpha = 1F
        }
    }

    override fun enterRepeatedState(repeats: Short) {
        if (instanceNumber == lastInstanceNumber) {
            migrateTimedToRepeated(hideSkipButton = true)
            txtvTime.text = ""
            // The plural form is picked by count: repeats of 1 and 5 can pick different strings,
            // and each is formatted with the number.
            txtvRepeatsOrTime.text = resources.getQuantityString(R.plurals.qf_repetition, repeats.toInt(), repeats)
            imgvInfo.visibility = View.VISIBLE
        }
    }

    override fun enterTimedIdleState(initialTime: Short) {
        if (instanceNumber == lastInstanceNumber) {
            migrateRepeatedToTimed()
            // Seconds become milliseconds for timeString; for example, 90 becomes 90000L.
            txtvTime.text = timeString(initialTime * 1000L)
            txtvRepeatsOrTime.text = resources.getQuantityString(R.plurals.qf_second, initialTime.toInt(), initialTime)
        }
    }

    override fun enterTimedStartedState() {
        if (instanceNumber == lastInstanceNumber) {
            // While timing runs, the done button shows the replay icon. A tap still goes to
            // onProceedOrRestartRequested.
            imgvDone.setImageResource(R.drawable.layerlist_exercise_replay)
        }
    }

    override fun enterTimedCompletedState() {
        if (instanceNumber == lastInstanceNumber) {
            // Unlike the repeated state, skip stays visible here.
            migrateTimedToRepeated(hideSkipButton = false)
            txtvTime.text = ""
        }
    }

    override fun updateTime(time: Short) {
        if (instanceNumber == lastInstanceNumber) {
            txtvTime.text = timeString(time * 1000L)
        }
    }

    // The flag lives on the activity's window, so it outlasts this fragment until a later call
    // passes true.
    override fun setDeviceLockAllowed(allowed: Boolean) {
        if (instanceNumber == lastInstanceNumber) {
            val window = requireActivity().window
            if (allowed) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun playExerciseCompletedSound() {
        if (instanceNumber == lastInstanceNumber) {
            completeSoundUri?.let { uri ->
                player.play(uri)
            }
        }
    }

    // With hideSkipButton false, skip keeps whatever visibility it had.
    private fun migrateTimedToRepeated(hideSkipButton: Boolean) {
        imgvDone.setImageResource(R.drawable.layerlist_exercise_done)
        if (hideSkipButton) {
            txtvSkip.visibility = View.INVISIBLE
        }
    }

    private fun migrateRepeatedToTimed() {
        imgvDone.setImageResource(R.drawable.layerlist_exercise_play)
        txtvSkip.visibility = View.VISIBLE
    }


    private fun setupLayout() {
        txtvNumber.alpha = 0F
    }

    private var aRCam : Boolean = false
    // Mirrors the sound icon. showSettings sets it and a click toggles it.
    private var soundVoice : Boolean = false



    private fun setListeners() {
        imgvDone.setOnClickListener {
            presenter.onProceedOrRestartRequested()
        }
        imgvInfo.setOnClickListener {
            presenter.onDetailRequested()
        }
        imgvPrevious.setOnClickListener {
            presenter.onPreviousExerciseRequested()
        }
        txtvSkip.setOnClickListener {
            presenter.onSkipExerciseRequested()
        }

        // A tap flips the flag and the icon, then reports the new value to the presenter.
        sound_progress.setOnClickListener {
            if (soundVoice) {
                soundVoice = false
                sound_progress.setImageResource(R.drawable.ic_sound_off)
                presenter.onVoiceSettingChanged(false)
            } else {
                soundVoice = true
                sound_progress.setImageResource(R.drawable.ic_sound_on)
                presenter.onVoiceSettingChanged(true)
            }
        }
    }

    private fun initFields() {
        player = AudioPlayer(requireContext())
        doneTint = resources.getColor(R.color.exercise_white, requireContext().theme)
    }

    // Updates only the flag and icon, without calling onVoiceSettingChanged, so loading settings
    // does not send a change back to the presenter.
    override fun showSettings(sets: ExerciseSettings) {
        if (instanceNumber == lastInstanceNumber) {
            if (sets.voice) {
                sound_progress.setImageResource(R.drawable.ic_sound_on)
                soundVoice = true
            } else {
                sound_progress.setImageResource(R.drawable.ic_sound_off)
                soundVoice = false
            }
        }
    }

}
