/*
 * Moxy presenter binder for SettingsFragment, listing one field binder. That binder gets the
 * presenter from the fragment's providePresenter and stores it in the fragment's presenter
 * property.
 */
package com.cysavio.facefitness.app.ui.main.setting

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SettingsFragment$$PresentersBinder` : moxy.PresenterBinder<SettingsFragment>() {
	class PresenterBinder : PresenterField<SettingsFragment>("presenter", null, SettingsPresenter::class.java) {
		override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>) {
			// The cast throws ClassCastException if Moxy hands over a presenter of another type.
			target.presenter = presenter as SettingsPresenter
		}

		override fun providePresenter(delegateTarget: SettingsFragment) = delegateTarget.providePresenter()
	}

	override fun getPresenterFields(): MutableList<PresenterField<in SettingsFragment>> {
		return mutableListOf(PresenterBinder())
	}
}
