/*
 * Gives Moxy the single presenter field of MainTabsActivity. The presenter is made by the
 * activity's own provider method and written back into the activity's presenter field.
 */
package com.cysavio.facefitness.app.ui.main

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Binds the injected presenter field of MainTabsActivity.
class `MainTabsActivity$$PresentersBinder` : moxy.PresenterBinder<MainTabsActivity>() {
  override fun getPresenterFields(): MutableList<PresenterField<in MainTabsActivity>> {
    // The capacity of 1 matches the one field added below.
    val resultArray = ArrayList<PresenterField<in MainTabsActivity>>(
            1)
    resultArray.add(PresenterBinder())
    return resultArray
  }

  inner class PresenterBinder : PresenterField<MainTabsActivity>(
      "presenter", null, 
      MainTabsPresenter::class.java) {
    override fun bind(target: MainTabsActivity, presenter: MvpPresenter<*>) {
      // The cast matches what providePresenter below returns.
      target.presenter = presenter as MainTabsPresenter
    }

    override fun providePresenter(delegateProvider: MainTabsActivity): MvpPresenter<*> = delegateProvider.providePresenter()
  }
}
