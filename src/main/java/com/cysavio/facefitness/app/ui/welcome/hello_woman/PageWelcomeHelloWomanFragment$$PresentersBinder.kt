/*
 * Tells Moxy how to fill PageWelcomeHelloWomanFragment's presenter field. It registers one
 * PresenterField tagged "presenter" that builds a PageWelcomeHelloWomanPresenter in
 * providePresenter and writes it into the fragment in bind.
 */
package com.cysavio.facefitness.app.ui.welcome.hello_woman

import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `PageWelcomeHelloWomanFragment$$PresentersBinder` :
    moxy.PresenterBinder<PageWelcomeHelloWomanFragment>() {

    inner class PresenterBinder : PresenterField<PageWelcomeHelloWomanFragment>(
        "presenter", null, PageWelcomeHelloWomanPresenter::class.java
    ) {
        public override fun providePresenter(delegateTarget: PageWelcomeHelloWomanFragment): MvpPresenter<*> =
            PageWelcomeHelloWomanPresenter()

        public override fun bind(
            delegateTarget: PageWelcomeHelloWomanFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast matches the presenter class that this field registers and that
            // providePresenter builds.
            delegateTarget.presenter = presenter as PageWelcomeHelloWomanPresenter
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<in PageWelcomeHelloWomanFragment>> =
        ArrayList<PresenterField<in PageWelcomeHelloWomanFragment>>(1).apply {
            add(
                PresenterBinder()
            )
        }
}
