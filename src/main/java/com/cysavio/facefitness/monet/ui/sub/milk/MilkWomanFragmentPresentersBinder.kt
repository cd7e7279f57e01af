/*
 * Hand-written Moxy presenter binder for MilkWomanFragment with a single field. Its
 * PresenterBinder gets the presenter from the fragment's providePresenter and assigns it back to
 * the lateinit presenter field.
 */
package com.cysavio.facefitness.monet.ui.sub.milk

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy locates the binder by the class name "<View>$$PresentersBinder"
class `MilkWomanFragment$$PresentersBinder` : moxy.PresenterBinder<MilkWomanFragment>() {

    class PresenterBinder : PresenterField<MilkWomanFragment>(
            "presenter",
            null,
            MilkWomanPresenter::class.java
    ) {
        /**
         * The cast throws if Moxy supplies a presenter of another type.
         */
        override fun bind(target: MilkWomanFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as MilkWomanPresenter
        }

        /**
         * Delegates creation to the fragment, which resolves the presenter through
         * MonetizationComponent.
         */
        override fun providePresenter(delegateView: MilkWomanFragment): MvpPresenter<*> {
            return delegateView.providePresenter()
        }
    }

    /**
     * Returns a new one-element list on each call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in MilkWomanFragment>> {
        return object : ArrayList<PresenterField<in MilkWomanFragment>>(1) {
            init {
                add(PresenterBinder())
            }
        }
    }
}
