/*
 * Gives one transition name to a view on the navigating screen and to its matching view on the
 * destination fragment, so the Navigation component can animate between the two. The exiting
 * fragment calls send, which tags the view and passes it through FragmentNavigatorExtras. The
 * entering fragment calls receive, which tags its own view and installs a ChangeBounds enter
 * transition. Both sides must use the same transitionName for the views to be paired.
 */
package com.cysavio.facefitness.app.util.nav

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.transition.ChangeBounds
import androidx.transition.Transition

/**
 * Shares [transitionName] between the view of the exiting fragment and the view of the entering one.
 */
class SharedElementsNavigator(
    private val transitionName: String
) {

    fun send(exitingFragmentNavController: NavController,
             sharedView: View,
             @IdRes navRes: Int,
             args: Bundle? = null) {
        // The name is set on the view first, so the view and the extras map agree when navigate
        // pairs them.
        sharedView.transitionName = transitionName
        exitingFragmentNavController.navigate(
                navRes,
                args,
                null,
                FragmentNavigatorExtras(sharedView to transitionName))
    }

    fun receive(enteringFragment: Fragment,
                sharedView: View,
                animationDuration: Long = 400,
                onFinish: (() -> Unit)? = null) {
        sharedView.transitionName = transitionName
        // The duration defaults to 400 ms. onFinish is called only from onTransitionEnd; a
        // cancelled transition runs no callback.
        enteringFragment.sharedElementEnterTransition = ChangeBounds().apply {
            duration = animationDuration
            if (onFinish != null) {
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        onFinish()
                    }

                    override fun onTransitionStart(transition: Transition) {}

                    override fun onTransitionPause(transition: Transition) {}

                    override fun onTransitionResume(transition: Transition) {}

                    override fun onTransitionCancel(transition: Transition) {}
                })
            }
        }
    }
}
