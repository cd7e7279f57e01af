/*
 * Lets Moxy fill WelcomeActivity's presenter field. Its one PresenterField, named "presenter" with
 * a null tag, gets the instance from the activity's providePresenter and writes it back into the
 * activity's field.
 */
package com.cysavio.facefitness.app.ui.welcome

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `WelcomeActivity$$PresentersBinder` : moxy.PresenterBinder<WelcomeActivity>() {

    inner class PresenterBinder :
        PresenterField<WelcomeActivity>("presenter", null, WelcomePresenter::class.java) {

        override fun bind(target: WelcomeActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as WelcomePresenter
        }

        override fun providePresenter(delegateProvider: WelcomeActivity): MvpPresenter<*> {
            // Delegates, so the instance comes from FaceFitnessComponent.
            return delegateProvider.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in WelcomeActivity>> {
        return arrayListOf<PresenterField<in WelcomeActivity>>(PresenterBinder())
    }

}
