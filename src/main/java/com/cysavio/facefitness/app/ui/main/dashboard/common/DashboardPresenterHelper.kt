/*
 * Holds the dashboard screen between attach and detach; subclasses read viewState, which throws
 * IllegalStateException when no screen is attached.
 */
package com.cysavio.facefitness.app.ui.main.dashboard.common

import com.cysavio.facefitness.app.ui.main.dashboard.DashboardScreen

abstract class DashboardPresenterHelper {

    protected val viewState: DashboardScreen
        get() = mViewState ?: throw IllegalStateException("View hasn't been attached")

    private var mViewState: DashboardScreen? = null

    open fun attachViewState(viewState: DashboardScreen) {
        mViewState = viewState
    }

    open fun detachViewState() {
        mViewState = null
    }
}
