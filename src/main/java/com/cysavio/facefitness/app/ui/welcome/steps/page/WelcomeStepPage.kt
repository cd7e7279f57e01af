/*
 * Base view for one welcome step. On construction it inflates a shared page layout and fills the
 * question and explanation texts from overridable getters. It hides either text when it is empty,
 * then inflates the subclass layout into the placeholder frame.
 */
package com.cysavio.facefitness.app.ui.welcome.steps.page

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.util.simple.PresenterBoundView

import moxy.MvpPresenter
import moxy.MvpView

abstract class WelcomeStepPage<MvpViewType : MvpView, MvpPresenterType : MvpPresenter<MvpViewType>>(
        context: Context,
        @LayoutRes private val layoutRes: Int,
        private val stepNumber: Short
) : PresenterBoundView<MvpViewType, MvpPresenterType>(context) {

    init {
        // Runs during the base constructor, before subclass properties are initialized, so
        // overrides of getQuestion and getExplanation must not read subclass fields.
        inflate()
    }

    fun collapse() {
        // Sets a 0.8 line-spacing multiplier with no extra spacing.
        findViewById<TextView>(R.id.txtv_explanation).setLineSpacing(0f, COLLAPSED_LINE_SPACING)
    }

    private fun inflate() {
        FrameLayout.inflate(context, R.layout.page_welcome_step, this).apply {
            setTextOrHide(findViewById(R.id.txtv_question), getQuestion())
            setTextOrHide(findViewById(R.id.txtv_explanation), getExplanation())

            View.inflate(context, layoutRes, findViewById<FrameLayout>(R.id.frlt_placeholder))
        }
    }

    private fun setTextOrHide(view: TextView, text: String) {
        // An empty string hides the view; nothing here sets it back to VISIBLE.
        if (text.isEmpty()) view.visibility = View.GONE else view.text = text
    }

    protected open fun getQuestion(): String = ""

    protected open fun getExplanation(): String = ""

    companion object {
        private const val COLLAPSED_LINE_SPACING = 0.8f
    }
}
