/*
 * Turns navigation repository events into exits from the congratulation screen. While a view is
 * attached, it subscribes to destinations and maps each one to an exit command on the view state.
 * It ignores DayCompleted and resets the repository on any other destination.
 */
package com.cysavio.facefitness.app.ui.congrat

import android.util.Log
import com.cysavio.facefitness.app.ui.main.common.subscribeDestination
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class CongratulatePresenter(
    private val navRepo: NavigationRepository,
    private val schedulers: SchedulersHolder
) : MvpPresenter<CongratulateScreenContainer>() {

    private val disposable = CompositeDisposable()

    override fun attachView(view: CongratulateScreenContainer) {
        super.attachView(view)
        subscribeDestination()
    }

    override fun detachView(view: CongratulateScreenContainer) {
        // Disposes the subscription only when the last attached view leaves, so any other attached
        // view keeps receiving destinations.
        if (attachedViews.size == 1) {
            disposable.clear()
        }
        super.detachView(view)
    }

    private fun subscribeDestination() {
        // ProgramsList, ProgramDetail and Welcome all lead to the programs list. The returned
        // disposable is kept so that detachView can clear it.
        disposable.add(subscribeDestination(navRepo, schedulers) { dest ->
            when (dest) {
                is Destination.ProgramsList -> viewState.exitToProgramsList()
                is Destination.ProgramDetail -> viewState.exitToProgramsList()
                is Destination.RatingScreen -> viewState.exitToRating()
                is Destination.Subscriptions -> viewState.exitToSubscriptions()
                is Destination.Welcome -> viewState.exitToProgramsList()
                is Destination.DayCompleted -> {/*do nothing*/
                }
                else -> handleUnexpectedDestination(dest)
            }
        })
    }

    /**
     * Logs the destination's class name, then resets the navigation repository.
     */
    private fun handleUnexpectedDestination(dest: Destination) {
        Log.w(TAG, "Unexpected ${Destination::class.java.simpleName} = ${dest.javaClass.simpleName}")
        navRepo.reset()
    }

    fun onBackRequested() {
        // block back button
    }

    companion object {
        private const val TAG = "Face-Nav"
    }

}
