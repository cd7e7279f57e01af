/*
 * Tells Moxy how to fill EnablePlanDialogOnDayDetailScreen's presenter field. A single field entry
 * creates the presenter through the screen's providePresenter and stores it back into the lateinit
 * property.
 */
package com.cysavio.facefitness.app.ui.main.plan_enable

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EnablePlanDialogOnDayDetailScreen$$PresentersBinder` : moxy.PresenterBinder<EnablePlanDialogOnDayDetailScreen>() {

	override fun getPresenterFields(): MutableList<PresenterField<in EnablePlanDialogOnDayDetailScreen>> {
		val presenters = ArrayList<PresenterField<in EnablePlanDialogOnDayDetailScreen>>(1)
		presenters.add(PresenterBinder())
		return presenters
	}


	/**
	 * Passes the field name, a null id and the presenter class to Moxy's field description.
	 */
	inner class PresenterBinder : PresenterField<EnablePlanDialogOnDayDetailScreen>(
			"presenter",
			null,
			EnablePlanDayDetailPresenter::class.java

	) {
				override fun bind(`object`: EnablePlanDialogOnDayDetailScreen, presenter: MvpPresenter<*>?) {
					// The cast throws ClassCastException if Moxy hands over any other presenter
					// type.
					`object`.presenter = presenter as EnablePlanDayDetailPresenter
				}

				override fun providePresenter(`object`: EnablePlanDialogOnDayDetailScreen): MvpPresenter<*> {
					return `object`.providePresenter()
				}
	}
}
