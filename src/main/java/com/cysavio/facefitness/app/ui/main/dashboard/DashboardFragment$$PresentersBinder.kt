/*
 * Lets Moxy attach DashboardFragment's presenter. The single PresenterField, tagged "presenter",
 * gets a new DashboardPresenter from the fragment's providePresenter. bind casts that presenter
 * back and stores it in the fragment's presenter field.
 */
package com.cysavio.facefitness.app.ui.main.dashboard

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `DashboardFragment$$PresentersBinder` : moxy.PresenterBinder<DashboardFragment>() {
	class PresenterBinder : PresenterField<DashboardFragment>("presenter", null, DashboardPresenter::class.java) {
		override fun bind(target: DashboardFragment, presenter: MvpPresenter<*>) {
			target.presenter = presenter as DashboardPresenter
		}

		override fun providePresenter(delegateTarget: DashboardFragment) = delegateTarget.providePresenter()
	}

	override fun getPresenterFields(): MutableList<PresenterField<in DashboardFragment>> {
		// Returns a new list on each call. It holds the one field binder, because the fragment has
		// a single @InjectPresenter field.
		return mutableListOf(PresenterBinder())
	}
}
