/*
 * Turns a start request from the fragment into one openToStep1 view command.
 */
package com.cysavio.facefitness.app.ui.welcome.hello_woman

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class PageWelcomeHelloWomanPresenter : MvpPresenter<PageWelcomeHelloWomanScreen>() {

    fun toOneStep() {
        viewState.openToStep1()
    }

}
