package com.cysavio.facefitness.app.ui.ex.common

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository

import io.reactivex.disposables.CompositeDisposable

import moxy.MvpPresenter
import moxy.MvpView

abstract class ExerciseAbstractPresenter<ViewType: MvpView>(
        protected val navRepo: NavigationRepository,
        protected val schedulers: SchedulersHolder
) : MvpPresenter<ViewType>() {

    private var onDestChange: ((Destination) -> Unit)? = null
    private var lastDest: Destination = Destination.None

    protected val disposable = CompositeDisposable()

    override fun attachView(view: ViewType) {
        super.attachView(view)
        subscribeDestination()
    }

    protected abstract fun start()
    protected abstract fun stop()

    /**
     * Replays the latest destination at once unless it is still None, so a handler registered late
     * still sees the current screen. The new handler replaces any earlier one.
     */
    protected fun onDestinationChange(action: (Destination) -> Unit) {
        if(lastDest != Destination.None)
            action(lastDest)

        onDestChange = action
    }

    private fun isStarted() = attachedViews.size == 1

    private fun subscribeDestination() {
        disposable.add(navRepo.observableState
                .observeOn(schedulers.ui)
                .doOnNext {

                    // The handler runs before lastDest changes and before start or stop below.
                    onDestChange?.invoke(it)

                    lastDest = it

                    when(it) {
                        is Destination.ExercisesScreen -> start()
                        is Destination.Welcome -> {} // will start when exercise screen will return
                        else -> {
                            // Any other destination stops the work first, then detaches every
                            // attached view.
                            stop()
                            detachAllViews()
                        }
                    }
                }
                .subscribe())
    }

    private fun detachAllViews() {
        attachedViews.forEach { detachView(it) }
    }
}
