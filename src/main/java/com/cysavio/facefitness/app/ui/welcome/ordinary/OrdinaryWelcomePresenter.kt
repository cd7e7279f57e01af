/*
 * Presenter for the ordinary welcome screen that runs a repository sync in the background while a
 * view is attached, and forwards the end of the logo animation to the welcome interactor.
 * Attaching starts the sync on the io scheduler, detaching disposes it, and both completion and
 * error are ignored.
 */
package com.cysavio.facefitness.app.ui.welcome.ordinary

import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.common.util.simple.SchedulersHolder
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import moxy.MvpPresenter
import moxy.MvpView

@InjectViewState
class OrdinaryWelcomePresenter(
  private val syncRepo: SynchronizationRepository,
  private val schedulers: SchedulersHolder,
  private val interactor: WelcomeInteractor
) : MvpPresenter<MvpView>() {

  private var subSync: Disposable? = null

  override fun attachView(view: MvpView?) {
    super.attachView(view)
    subscribeSync()
  }

  override fun detachView(view: MvpView?) {
    disposeSync()
    super.detachView(view)
  }

  fun onAnimationFinished() {
    interactor.requestOrdinaryEnter()
  }

  private fun subscribeSync() {
    // Disposing first keeps at most one sync subscription when the view attaches again.
    disposeSync()
    subSync = Completable
      .fromAction { syncRepo.sync() }
      .subscribeOn(schedulers.io)
      .subscribe({ }, { })
  }

  private fun disposeSync() {
    subSync?.dispose()
    subSync = null
  }

}
