/*
 * Tells Moxy how to fill the fragment's presenter field: a single untagged PresenterField obtains
 * the presenter through the fragment's providePresenter and assigns it by casting.
 */
package com.cysavio.facefitness.app.ui.main.progress.demo

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `TrackProgressDemoFragment$$PresentersBinder` : moxy.PresenterBinder<TrackProgressDemoFragment>() {

    inner class PresenterBinder : PresenterField<TrackProgressDemoFragment>(
        "presenter", /*tag*/
        null,
        TrackProgressDemoPresenter::class.java
    ) {
        override fun bind(theTarget: TrackProgressDemoFragment, thePresenter: MvpPresenter<*>?) {
            theTarget.presenter = thePresenter as TrackProgressDemoPresenter
        }

        override fun providePresenter(delegateTarget: TrackProgressDemoFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }

    /**
     * The list has one entry because the fragment declares one injected presenter.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in TrackProgressDemoFragment>> {
        return arrayListOf<PresenterField<in TrackProgressDemoFragment>>(
            PresenterBinder()
        )
    }
}
