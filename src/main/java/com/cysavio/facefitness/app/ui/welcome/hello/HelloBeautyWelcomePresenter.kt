/*
 * Drives the hello welcome screen from the interactor's stream of first-enter steps. On attach the
 * presenter hides the content and subscribes, and each step is shown on the UI scheduler as the
 * logo, a hidden logo or step 1, after which the content becomes visible. Moving on is done by a
 * Timer whose task posts interactor.navigateForward() to the main handler. That timer is started
 * either by an unanimated logo step or when the view reports that the hide-logo animation has
 * finished. Detaching clears the subscription.
 */
package com.cysavio.facefitness.app.ui.welcome.hello

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState
import com.cysavio.facefitness.common.util.func.mainHandler
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import io.reactivex.disposables.CompositeDisposable
import java.util.Timer
import java.util.TimerTask
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class HelloBeautyWelcomePresenter(
    private val interactor: WelcomeInteractor,
    private val schedulers: SchedulersHolder
) : MvpPresenter<HelloBeautyWelcomeScreen>() {

    private val disposable = CompositeDisposable()
    /**
     * False until the first step has been shown, so only that first step is displayed without
     * animation.
     */
    private var animateTransition: Boolean = false

    /**
     * Holds the Timer from the latest navigateForward call so the task can cancel it once it
     * fires.
     */
    private var timer: Timer? = null


    override fun attachView(view: HelloBeautyWelcomeScreen) {
        super.attachView(view)

        // Content stays hidden until subscribeState receives its first step.
        view.setContentVisible(false)
        subscribeState()
    }

    override fun detachView(view: HelloBeautyWelcomeScreen) {
        // Drops the state subscription so no steps reach the view while it is detached.
        disposable.clear()
        super.detachView(view)
    }

    /**
     * The view calls this when hideLogo's animation ends, and navigation follows after
     * DELAY_HIDE_LOGO (200 ms).
     */
    fun onHideLogoAnimationFinished() = navigateForward(DELAY_HIDE_LOGO)

    private fun subscribeState() {
        disposable.add(
            interactor.observableState()
                .observeOn(schedulers.ui)
                .doOnNext { step ->
                    showState(step)
                    viewState.setContentVisible(true)
                    // Set after showState, so the step that flips the flag is itself shown without
                    // animation.
                    animateTransition = true
                }
                .subscribe()
        )
    }


    private fun showState(step: FirstEnterState) {
        when (step) {
            FirstEnterState.HELLO_LOGO -> viewState.showLogo()
            FirstEnterState.HELLO_EMPTY -> viewState.hideLogo(animateTransition)
            else -> viewState.openStep1(animateTransition)
        }

        // Without a running animation nothing reports its end, so move on by timer
        if (!animateTransition) when (step) {
            // For example, a first emission of HELLO_LOGO calls showLogo and then schedules
            // navigation after 200 ms. Other steps, or any step once animating, schedule nothing
            // here.
            FirstEnterState.HELLO_LOGO, FirstEnterState.HELLO_EMPTY -> navigateForward(DELAY_SAY_HELLO)
            else -> Unit
        }
    }


    private fun navigateForward(delay: Long) {
        // Each call stores a new Timer in the field, and its task runs once on that Timer's own
        // thread.
        timer = Timer()
        timer?.schedule(NavigateForwardTask(), delay)
    }

    companion object {
        private const val DELAY_SAY_HELLO = 200L
        private const val DELAY_HIDE_LOGO = 200L
    }

    inner class NavigateForwardTask : TimerTask() {
        override fun run() {
            // Cancels the Timer held in the field, which ends its thread, and then posts
            // navigation to the main thread instead of calling from the timer thread.
            timer?.cancel()
            mainHandler.post { interactor.navigateForward() }
        }
    }
}
