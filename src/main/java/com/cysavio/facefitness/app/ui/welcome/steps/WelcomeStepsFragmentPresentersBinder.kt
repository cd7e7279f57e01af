/*
 * Tells Moxy how to fill the fragment's presenter field. It offers one PresenterField for the
 * field named "presenter" of type WelcomeStepsContainerPresenter. That field's providePresenter
 * defers to the fragment's own factory, and its bind casts the instance and assigns it.
 */
package com.cysavio.facefitness.app.ui.welcome.steps

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `WelcomeStepsFragment$$PresentersBinder` : moxy.PresenterBinder<WelcomeStepsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in WelcomeStepsFragment>> {
        return arrayListOf(
            PresenterBinder()
        )
    }

    inner class PresenterBinder() : PresenterField<WelcomeStepsFragment>(
        "presenter",
        null,
        WelcomeStepsContainerPresenter::class.java
    ) {
        override fun bind(target: WelcomeStepsFragment, presenter: MvpPresenter<*>) {
            // The cast holds for instances created by the fragment's providePresenter, which
            // returns this type.
            target.presenter = presenter as WelcomeStepsContainerPresenter
        }

        override fun providePresenter(delegateTarget: WelcomeStepsFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
