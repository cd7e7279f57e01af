/*
 * Gives Moxy the view state object, which records ChocolateWomanScreen commands and delivers them
 * to views.
 */
package com.cysavio.facefitness.monet.ui.sub.choco

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChocolateWomanPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ChocolateWomanScreen$$State`()
}
