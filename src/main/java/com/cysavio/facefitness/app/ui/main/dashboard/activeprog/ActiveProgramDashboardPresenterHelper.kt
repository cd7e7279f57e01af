/*
 * Tracks the first active program for the dashboard and routes navigation for it. On attach it
 * subscribes to the repository's first active program and to navigation destinations, and on
 * detach it clears both subscriptions. lastModel holds the latest result, and onDetailRequested
 * reads it.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.activeprog

import com.cysavio.facefitness.app.ui.main.common.subscribeDestination
import com.cysavio.facefitness.app.ui.main.dashboard.DashboardScreen
import com.cysavio.facefitness.app.ui.main.dashboard.common.DashboardPresenterHelper
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.db.entity.ProgramEntity
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.nav.NavigationRepository
import com.cysavio.facefitness.local.repo.prog.ProgramsRepository
import io.reactivex.disposables.CompositeDisposable

class ActiveProgramDashboardPresenterHelper(
        val progRepo: ProgramsRepository,
        val navRepo: NavigationRepository,
        val schedulers: SchedulersHolder
) : DashboardPresenterHelper() {

    /**
     * The first active program, or null if there is none
     * */
    private var lastModel: ActiveProgramModel? = null

    private val disposable = CompositeDisposable()

    override fun attachViewState(viewState: DashboardScreen) {
        super.attachViewState(viewState)
        subscribe()
    }

    override fun detachViewState() {
        dispose()
        super.detachViewState()
    }

    /**
     * Does nothing until the Maybe has emitted, or after it completed empty.
     */
    fun onDetailRequested() {
        lastModel?.let {
            navRepo.openProgram(it.id, it.remoteId, it.isPremium)
        }
    }

    fun onSeeAllRequested() {
        navRepo.showActivePrograms()
    }

    private fun subscribe() {

        // Mapping runs on the io scheduler, so progRepo.title executes off the main thread;
        // lastModel is only written on the ui scheduler.
        disposable.add(progRepo.maybeFirstActive()
                .subscribeOn(schedulers.io)
                .map { it.toActiveProgramModel() }
                .observeOn(schedulers.ui)
                .doOnSuccess { lastModel = it }
                .doOnComplete { lastModel = null }
                .subscribe())

        disposable.add(subscribeDestination(navRepo, schedulers) { dest ->
            if (dest is Destination.ProgramDetail) {
                viewState.openProgramDetail()
            }
        })
    }

    /**
     * clear rather than dispose keeps the container usable, so a later attach can subscribe again.
     */
    private fun dispose() {
        disposable.clear()
    }

    /**
     * The entity's localID becomes the model id and its id becomes remoteId.
     */
    private fun ProgramEntity.toActiveProgramModel() =
            ActiveProgramModel(localID, id, progRepo.title(this), isPremium)
}
