/*
 * Tells Moxy which presenter field the fragment has. Its single field entry gets the presenter
 * from the fragment's own providePresenter method and then assigns it into the fragment's lateinit
 * presenter property.
 */
package com.cysavio.facefitness.monet.ui.sub.choco

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ChocolateWomanFragment$$PresentersBinder` : moxy.PresenterBinder<ChocolateWomanFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ChocolateWomanFragment>> {
        return mutableListOf(
                PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<ChocolateWomanFragment>("presenter", null, ChocolateWomanPresenter::class.java) {
        override fun bind(target: ChocolateWomanFragment, presenter: MvpPresenter<*>) {
            // The cast only succeeds for a ChocolateWomanPresenter. Any other presenter type
            // throws ClassCastException here.
            target.presenter = presenter as ChocolateWomanPresenter
        }

        override fun providePresenter(target: ChocolateWomanFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
