/*
 * Binds the fragment's presenter field for Moxy: one PresenterField named "presenter" of type
 * ProgramListPresenter, which defers creation to the fragment's providePresenter.
 */
package com.cysavio.facefitness.app.ui.main.progs

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ProgramListFragment$$PresentersBinder` : moxy.PresenterBinder<ProgramListFragment>() {
    inner class PresenterBinder : PresenterField<ProgramListFragment>(
        "presenter",
        null,
        ProgramListPresenter::class.java
    ) {
        override fun bind(
            fragment: ProgramListFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws if Moxy hands over any other presenter type.
            fragment.presenter = presenter as ProgramListPresenter
        }

        override fun providePresenter(delegateObject: ProgramListFragment): MvpPresenter<*> =
            delegateObject.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ProgramListFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }
}
