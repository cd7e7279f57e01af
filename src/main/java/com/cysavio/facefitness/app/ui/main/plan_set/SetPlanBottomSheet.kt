/*
 * A fragment that hosts the plan-notification scheduling panel and lets the shared presenter show
 * it, hide it and fill it. When its view is created it hides itself and sends the embedded view's
 * submit and cancel actions to the presenter. A counter shared by all instances picks out the
 * newest instance, and only that one attaches in onStart and acts on presenter commands. Height
 * changes go through setHeight, which either sets the layout height at once or animates it, after
 * cancelling any running animation; onStop cancels the animation and detaches if this instance
 * attached.
 */
package com.cysavio.facefitness.app.ui.main.plan_set

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationsSchedule
import com.cysavio.facefitness.notify.view.plan.PlanNotificationsView

class SetPlanBottomSheet : Fragment(R.layout.bottomsheet_plan_set), SetPlanUI {

    companion object {
        /**
         * Shared by every instance and incremented once per construction, so it always holds the
         * newest instance's number.
         */
        private var lastInstanceNumber = 0
    }

    private val presenter = FaceFitnessComponent.instance.setPlanPresenter

    /**
     * The running height animation, kept so the next setHeight or onStop can cancel it.
     */
    private var animer: ValueAnimator? = null

    // Only the most recently created instance talks to the shared presenter
    private val instanceNumber = ++lastInstanceNumber

    /**
     * Lets onStop detach only when this instance's onStart really attached; a superseded instance
     * skips both.
     */
    private var attached = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts hidden; setHeight makes it visible on the first show or hide command.
        view.visibility = View.GONE
        view.findViewById<PlanNotificationsView>(R.id.pnv).setOnSubmitListener { submitSchedule() }
        view.findViewById<PlanNotificationsView>(R.id.pnv).cancelListener { presenter.onCloseRequested() }
    }

    override fun onStart() {
        // With instances numbered 1 and 2 alive, only instance 2 attaches, so instance 1 never
        // receives commands.
        if (instanceNumber == lastInstanceNumber) {
            presenter.attachView(this)
            attached = true
        }
        super.onStart()
    }

    override fun onStop() {
        // Cancelling fires onAnimationCancel, which snaps the height to its target before the view
        // stops.
        animer?.cancel()
        animer = null
        if (attached) {
            presenter.detachView(this)
            attached = false
        }
        super.onStop()
    }

    override fun show(animate: Boolean) {
        if (instanceNumber == lastInstanceNumber) {
            setHeight(dimen(R.dimen.plan_set_height), animate)
        }
    }

    override fun hide(animate: Boolean) {
        if (instanceNumber == lastInstanceNumber) {
            setHeight(0, animate)
        }
    }

    override fun suggestEnable() {
        if (instanceNumber == lastInstanceNumber) {
            findNavController().navigate(R.id.actSuggestEnablePlan)
        }
    }

    override fun setSchedule(schedule: PlanNotificationsSchedule, h: Int, m: Int) {
        if (instanceNumber == lastInstanceNumber) {
            view!!.findViewById<PlanNotificationsView>(R.id.pnv).run {
                displaySchedule(schedule)
                hours = h
                minutes = m
            }
        }
    }

    private fun setHeight(desiredHeight: Int, animate: Boolean) {
        // Returns without doing anything when the view does not exist, since commands can arrive
        // outside its lifetime.
        val view = view ?: return

        view.visibility = View.VISIBLE

        // An interrupted animation first jumps to its own target through its cancel listener, then
        // the new change applies.
        animer?.cancel()

        if (animate.not()) {
            view.layoutParams = view.layoutParams.apply {
                height = desiredHeight
            }
        } else {
            // Animates from the current laid-out height to the target over 400 ms; hiding from 300
            // px steps the layout height down to 0 on each frame.
            ValueAnimator.ofInt(view.height, desiredHeight).setDuration(400).apply {
                addUpdateListener {
                    val newHeight = it.animatedValue as Int

                    view.layoutParams = view.layoutParams.apply {
                        height = newHeight
                    }
                }

                addListener(object: Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) = Unit

                    override fun onAnimationEnd(animator: Animator) = Unit

                    // Jump straight to the target height when interrupted
                    override fun onAnimationCancel(animator: Animator) {
                        view.layoutParams = view.layoutParams.apply {
                            height = desiredHeight
                        }
                    }

                    override fun onAnimationStart(animator: Animator) = Unit
                })

                start()
                animer = this
            }
        }
    }

    private fun submitSchedule() {
        // Reads the schedule built in the embedded view; runs only from that view's submit
        // listener, so the view exists.
        val schedule = view!!.findViewById<PlanNotificationsView>(R.id.pnv).buildSchedule()
        presenter.onScheduleSet(schedule)
    }

}
