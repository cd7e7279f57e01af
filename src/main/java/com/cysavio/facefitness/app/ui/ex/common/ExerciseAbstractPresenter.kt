package com.cysavio.facefitness.app.ui.ex.common

import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import moxy.MvpPresenter
import moxy.MvpView

abstract class ExerciseAbstractPresenter<ViewType: MvpView>(
        protected val navRepo: NavigationRepository,
        protected val schedulers: SchedulersHolder
) : MvpPresenter<ViewType>() {

    private var onDestChange: ((Destination) -> Unit)? = null
    private var lastDest: Destination = Destination.None
    private var subDest: Disposable? = null

    protected val disposable = CompositeDisposable()

    /**
     * Subscribes only while no destination subscription is live, so a view attached again after a
     * stop and start adds no second one. A subclass clearing disposable ends it.
     */
    override fun attachView(view: ViewType) {
        super.attachView(view)
        if (subDest?.isDisposed != false) subscribeDestination()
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
        subDest = navRepo.observableState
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
                .subscribe()
        disposable.add(subDest!!)
    }

    private fun detachAllViews() {
        // A copy, because detachView removes from attachedViews.
        attachedViews.toList().forEach { detachView(it) }
    }
}
