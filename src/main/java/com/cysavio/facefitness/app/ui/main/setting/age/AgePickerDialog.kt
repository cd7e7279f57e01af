/*
 * Shows the age setting as a dialog whose number picker runs from 12 to 100. It passes the chosen
 * value to AgePickerPresenter, which Moxy obtains from providePresenter. The presenter fills in
 * the stored age through set and closes the dialog through hide, which navigates up. Across
 * recreation, the picker value survives in the Bundle as a byte under "age". onDismiss tells the
 * presenter about a close only when the activity is not changing configuration.
 */
package com.cysavio.facefitness.app.ui.main.setting.age

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.common.util.func.almostFillHorizontally
import com.cysavio.facefitness.common.util.func.metrics
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class AgePickerDialog : MvpAppCompatDialogFragment(), AgePickerUI {

    @InjectPresenter
    internal lateinit var presenter: AgePickerPresenter

    @ProvidePresenter
    internal fun providePresenter(): AgePickerPresenter = FaceFitnessComponent.instance.agePickerPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // transparent window so only the layout's own background is drawn
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        return inflater.inflate(R.layout.dialog_age_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        expandHorizontally()
        prepareNumberPicker()

        // The Bundle is non-null only on recreation. After rotation the presenter has already
        // shown the stored age once and will not send set again, so the saved pick is the only
        // source for the picker.
        if (savedInstanceState != null) {
            val byteValue = savedInstanceState.getAge()
            // prepareNumberPicker has already set the 12–100 range, so the restored value lands
            // inside it.
            requireView().findViewById<NumberPicker>(R.id.numpAge).value = byteValue.toInt()
        }

        requireView().findViewById<TextView>(R.id.buSubmit)
                .setOnClickListener { onSubmit() }
    }

    override fun onStart() {
        super.onStart()

        // On the first start after each open, this makes the presenter call set with the
        // repository's age.
        presenter.onStart()
    }

    override fun onStop() {
        // Stopping the presenter before super disposes a save still in progress, so its completion
        // will not call hide after this point.
        presenter.onStop()

        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The picker never exceeds 100, which is below Byte's 127 limit, so toByte keeps the exact
        // number.
        outState.setAge(requireView().findViewById<NumberPicker>(R.id.numpAge).value.toByte())
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A rotation dismisses the dialog too. Skipping onExit then leaves the presenter's flag
        // false, so the restored pick is not overwritten with the stored age.
        if (!requireActivity().isChangingConfigurations) {
            presenter.onExit()
        }

        super.onDismiss(dialog)
    }

    override fun set(age: Byte) {
        requireView().findViewById<NumberPicker>(R.id.numpAge).value = age.toInt()
    }

    override fun hide() {
        // Popping the dialog off the back stack triggers onDismiss, which calls presenter.onExit.
        findNavController().navigateUp()
    }



    private fun expandHorizontally() {
        val metrics = requireActivity().metrics()

        requireView().almostFillHorizontally(metrics.widthPixels)
    }

    private fun prepareNumberPicker() {
        // The range has to be set before any value is assigned in onViewCreated or by set.
        requireView().findViewById<NumberPicker>(R.id.numpAge).minValue = 12
        requireView().findViewById<NumberPicker>(R.id.numpAge).maxValue = 100
    }



    private fun onSubmit() {
        val age = requireView().findViewById<NumberPicker>(R.id.numpAge).value.toByte()
        presenter.onSubmit(age)
    }




    companion object {
        private const val KEY_PICKED_AGE = "age"

        private fun Bundle.getAge() = getByte(KEY_PICKED_AGE)

        private fun Bundle.setAge(age: Byte) = putByte(KEY_PICKED_AGE, age)
    }
}
