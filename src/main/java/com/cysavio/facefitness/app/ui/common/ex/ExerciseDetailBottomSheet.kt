/*
 * Base bottom sheet that shows one exercise's details and can read text aloud. onCreateView gets a
 * Voicer from the application context, inflates the layout and wires the auto-show checkbox.
 * onDestroyView releases that Voicer, so the speech methods need onCreateView to have run first.
 * The auto-show flag lives in mLastAutoShow, which both the autoShow property and the checkbox
 * listener update. Subclasses hear of user toggles through onAutoShowSettingChanged. setHeight
 * animates the sheet's layout height.
 */
package com.cysavio.facefitness.app.ui.common.ex

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.interact.common.ExerciseCommonModel
import com.cysavio.facefitness.common.util.other.voice.Voicer
import java.util.Locale

abstract class ExerciseDetailBottomSheet : BottomSheetDialogFragment() {

    /**
     * Id returned by the last read call, so stopSpeak stops only that utterance; it stays null
     * until something is spoken.
     */
    private var voiceId: Int? = null

    /**
     * Outlives the view, so the checkbox can be restored when the view is created again.
     */
    private var mLastAutoShow: Boolean = false

    private lateinit var voicer: Voicer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context.applicationContext
        initVoicer(context)
        return inflater.inflate(R.layout.bottomsheet_exercise_detail, container, false)
            .also {
                listenAutoShowCheckbox(it)
            }
    }

    protected abstract fun onAutoShowSettingChanged(autoshow: Boolean)

    protected var autoShow: Boolean
        get() = mLastAutoShow
        set(value) {
            mLastAutoShow = value
            // Without a view (before onCreateView or after the view is destroyed) the box is set
            // from the stored value when the view is made.
            view?.findViewById<CheckBox>(R.id.chbAutoShow)?.isChecked = value
        }

    protected fun setHeight(h: Int) {
        val v = view ?: return
        val currHeight = v.height
        // Interpolates the layout height from the current value to h
        v.animate()
            .setDuration(300)
            .setUpdateListener {
                // Example: from 400 to 600, at fraction 0.25 the height becomes 400 + 0.25 × 200 =
                // 450.
                setLayoutHeight((currHeight + it.animatedFraction * (h - currHeight)).toInt())
            }
            .start()
    }

    protected fun showInformation (exercise: ExerciseCommonModel) {
        requireView().findViewById<TextView>(R.id.txtvNumber).text =
            getString(R.string.program_list_count, exercise.number, exercise.totalNumber)
        requireView().findViewById<TextView>(R.id.txtv_title).text = exercise.title
        requireView().findViewById<ImageView>(R.id.imgvFace).setImageDrawable(
            getDrawable(exercise.introLayerDrawableIds))
        requireView().findViewById<TextView>(R.id.txtvDescription).text = exercise.description
        requireView().findViewById<TextView>(R.id.txtvRepeatsOrTime).text = exercise.repeatsOrTimeString
    }

    /**
     * Stacks the resources in list order, the first drawn at the bottom, into one LayerDrawable.
     */
    private fun getDrawable (introLayers: List<Int>): Drawable {
        val drawables = Array<Drawable>(introLayers.size, {
            requireContext().getDrawable(introLayers[it])
        })
        return LayerDrawable(drawables)
    }

    protected fun speak(text: String) {
        // Each call replaces the stored id, so only the newest utterance can be stopped.
        voiceId = voicer.read(text)
    }

    protected fun speakIfNotSpeaking(text: String) {
        if (!voicer.isSpeaking)
            speak(text)
    }

    /**
     * Tells whether speech was running before the stop request, so callers know if something was
     * cut off.
     */
    protected fun stopSpeak(): Boolean {
        val wasSpeaking = voicer.isSpeaking
        voiceId?.let {
            voicer.stop(it)
        }
        return wasSpeaking
    }

    protected fun setOnSpeechCompletedListener(onComplete: () -> Unit) {
        voicer.setCompleteListener(onComplete)
    }

    private fun initVoicer(context: Context) {
        voicer = Voicer.get(context).apply {
            // Text preprocessing is on only when the device's default language is Russian.
            preprocessText = Locale.getDefault().language == "ru"
        }
    }

    override fun onDestroyView() {
        // A new Voicer is obtained on the next onCreateView.
        voicer.release()
        super.onDestroyView()
    }

    /**
     * Reassigns layoutParams so the view requests a new layout; it does nothing when there is no
     * view or no params.
     */
    private fun setLayoutHeight(h: Int) {
        val v = view ?: return
        v.layoutParams?.let { _layoutParams ->
            _layoutParams.height = h
            v.layoutParams = _layoutParams
        }
    }

    private fun listenAutoShowCheckbox(view: View) {
        // Set before the listener is attached, so restoring the box does not fire the callback.
        view.findViewById<CheckBox>(R.id.chbAutoShow).isChecked = mLastAutoShow
        view.findViewById<CheckBox>(R.id.chbAutoShow)
            .setOnCheckedChangeListener({ _, isChecked ->
                if (isChecked != mLastAutoShow) {
                    mLastAutoShow = isChecked
                    onAutoShowSettingChanged(isChecked)
                }
            })
    }

}
