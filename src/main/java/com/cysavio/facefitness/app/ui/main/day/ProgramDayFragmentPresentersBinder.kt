/*
 * Tells Moxy which presenter field ProgramDayFragment has and how to fill it. The single field,
 * named "presenter" with a null tag, is typed to ProgramDayPresenter. Moxy gets the instance from
 * the fragment's providePresenter and then assigns it in bind.
 */
package com.cysavio.facefitness.app.ui.main.day

import moxy.MvpPresenter
import moxy.presenter.PresenterField

public open class `ProgramDayFragment$$PresentersBinder` : moxy.PresenterBinder<ProgramDayFragment>() {
  override fun getPresenterFields(): List<PresenterField<in ProgramDayFragment>> {
    val list = ArrayList<PresenterField<in ProgramDayFragment>>(1)
    list.add(PresenterBinder())
    return list
  }

  public inner class PresenterBinder(
  ) : PresenterField<ProgramDayFragment>(
    "presenter",
      null,
      ProgramDayPresenter::class.java
  ) {
    override fun bind(target: ProgramDayFragment, presenter: MvpPresenter<*>) {
       target.presenter = presenter as ProgramDayPresenter
    }

    override fun providePresenter(target: ProgramDayFragment): MvpPresenter<*>
        = target.providePresenter()
  }
}
