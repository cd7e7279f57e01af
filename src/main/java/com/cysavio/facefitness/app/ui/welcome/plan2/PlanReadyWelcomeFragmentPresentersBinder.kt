/*
 * Moxy binder that tells the library which fragment field holds the presenter and how to create
 * it. bind casts the created presenter into the lateinit field. providePresenter delegates to the
 * fragment's @ProvidePresenter method, which reads the presenter from the FaceFitnessComponent
 * instance.
 */
package com.cysavio.facefitness.app.ui.welcome.plan2

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PlanReadyWelcomeFragment$$PresentersBinder` : moxy.PresenterBinder<PlanReadyWelcomeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PlanReadyWelcomeFragment>> {
        return mutableListOf(PresenterBinder())
    }
    inner class PresenterBinder : PresenterField<PlanReadyWelcomeFragment>(
        "presenter", null, PlanReadyWelcomePresenter::class.java
    ) {
        override fun bind(target: PlanReadyWelcomeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PlanReadyWelcomePresenter
        }
        override fun providePresenter(target: PlanReadyWelcomeFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
