/*
 * Lets Moxy fill OrdinaryWelcomeFragment's presenter. The single field binder returned here gets
 * the presenter from the fragment's own providePresenter, and bind then assigns it to the
 * fragment's field.
 */
package com.cysavio.facefitness.app.ui.welcome.ordinary

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Binds the fragment's "presenter" field with a null tag to an OrdinaryWelcomePresenter.
 */
internal class `OrdinaryWelcomeFragment$$PresentersBinder` : moxy.PresenterBinder<OrdinaryWelcomeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OrdinaryWelcomeFragment>> {
        return mutableListOf(PresenterBinder())
    }
    inner class PresenterBinder : PresenterField<OrdinaryWelcomeFragment>(
        "presenter", null, OrdinaryWelcomePresenter::class.java
    ) {
        override fun bind(target: OrdinaryWelcomeFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter that is not an
            // OrdinaryWelcomePresenter.
            target.presenter = presenter as OrdinaryWelcomePresenter
        }
        override fun providePresenter(target: OrdinaryWelcomeFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
