/*
 * Lets the presenter library create the dialog's presenter and hand it over. It exposes one field
 * named presenter with a null tag, obtains the instance from the dialog's own providePresenter
 * and, when binding, writes it into the dialog's presenter property.
 */
package com.cysavio.facefitness.monet.ui.gift.info

import moxy.MvpPresenter
import moxy.presenter.PresenterField

@Suppress("KDocMissingDocumentation")
class `GiftInfoDialog$$PresentersBinder` : moxy.PresenterBinder<GiftInfoDialog>() {

	override fun getPresenterFields(): MutableList<PresenterField<in GiftInfoDialog>> {

		return mutableListOf(PresenterBinder())
	}

	inner class PresenterBinder : PresenterField<GiftInfoDialog>("presenter", null, GiftInfoPresenter::class.java) {

		override fun bind(target: GiftInfoDialog, presenter: MvpPresenter<*>) {
			target.presenter = presenter as GiftInfoPresenter
		}

		override fun providePresenter(target: GiftInfoDialog): MvpPresenter<*> {
			return target.providePresenter()
		}
	}
}
