/*
 * Shows the age question of the welcome flow as a number picker and keeps the picked age in
 * numberAge. The presenter fills the picker through setAge and gets onAgeChanged on every scroll
 * step so it can vibrate. Later it asks for submitAge, which hands the stored age back to it.
 */
package com.cysavio.facefitness.app.ui.welcome.step_age

import android.content.Context
import android.widget.NumberPicker

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.welcome.common.WelcomeScreensUiConstants
import com.cysavio.facefitness.app.ui.welcome.steps.page.WelcomeStepPage
import com.cysavio.facefitness.common.util.func.vibrate

class AgeStepWelcomePage(
    context: Context
) : WelcomeStepPage<AgeStepWelcomeScreen, AgeStepWelcomePresenter>(
    context,
    R.layout.page_welcome_step_age,
    2
), AgeStepWelcomeScreen {

    private val numberPickerAge = (findViewById<NumberPicker>(R.id.new_number_age))

    private var numberAge: Byte? = null

    override fun providePresenter(): AgeStepWelcomePresenter {
        return FaceFitnessComponent.instance.ageStepWelcomePresenter
    }

    override fun getQuestion(): String {
        return context.getString(WelcomeScreensUiConstants.QUESTIONRES_AGE)
    }

    override fun getExplanation(): String {
        return context.getString(WelcomeScreensUiConstants.EXPLANATIONRES_AGE)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Ages run from 12 to 100, all inside Byte range (top 127). With wrapping off, scrolling
        // stops at either end.
        numberPickerAge.maxValue = 100
        numberPickerAge.minValue = 12
        numberPickerAge.wrapSelectorWheel = false
        // A picker still at the minimum 12 is moved to 18, and numberAge is set to match, so
        // submitAge has a value before any scroll.
        if (numberPickerAge.value == 12) {
            numberPickerAge.value = 18
            numberAge = 18
        }
        numberPickerAge.setOnValueChangedListener { picker, oldVal, newVal ->
            numberAge = newVal.toByte()
            presenter.onAgeChanged()
        }
    }

    override fun submitAge() {
        presenter.submitAge(numberAge!!)
    }

    override fun vibrate() {
        context.vibrate(50)
    }

    override fun setAge(age: Byte) {
        numberPickerAge.value = age.toInt()
    }

}
