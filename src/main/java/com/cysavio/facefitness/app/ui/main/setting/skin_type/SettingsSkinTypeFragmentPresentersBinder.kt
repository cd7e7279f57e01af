/*
 * Tells Moxy how to fill the fragment's presenter field. It reports one field named presenter,
 * gets the instance from the fragment's providePresenter, and assigns it back with a cast.
 */
package com.cysavio.facefitness.app.ui.main.setting.skin_type

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SettingsSkinTypeFragment$$PresentersBinder`(): moxy.PresenterBinder<SettingsSkinTypeFragment>() {

	override fun getPresenterFields(): List<PresenterField<in SettingsSkinTypeFragment>> {
		val list = ArrayList<PresenterField<in SettingsSkinTypeFragment>>(1)
		list.add(PresenterBinder())
		return list
	}


	inner class PresenterBinder: PresenterField<SettingsSkinTypeFragment>(
		"presenter",
        null,
        SettingsSkinTypePresenter::class.java
    ) {

		override fun bind(fragment: SettingsSkinTypeFragment, presenter: MvpPresenter<*>) {
			// Moxy passes back the presenter that providePresenter below created, so the cast
			// matches.
			fragment.presenter = presenter as SettingsSkinTypePresenter
		}

		override fun providePresenter(fragment: SettingsSkinTypeFragment): MvpPresenter<*> {
			return fragment.providePresenter()
        }
    }
}
