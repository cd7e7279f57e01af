/*
 * Activity hosting the plan notifications screen. It forwards back presses to its presenter and
 * carries out the presenter's commands by opening the app's system settings or moving to the main
 * tabs screen. Its injected field and its presenter both come from NotificationsComponent, looked
 * up through the application.
 */
package com.cysavio.facefitness.notify.ui.plan

import android.app.Activity
import android.os.Bundle

import com.cysavio.facefitness.common.util.func.moveTo
import com.cysavio.facefitness.common.util.func.openApplicationSettings
import com.cysavio.facefitness.notify.R
import com.cysavio.facefitness.notify.di.NotificationsComponent

import javax.inject.Inject
import javax.inject.Named

import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class PlanNotificationsActivity : MvpAppCompatActivity(R.layout.activity_notify_plan),
    PlanNotificationScreensContainer {

    /**
     * Holds the plain Activity class until injection in onCreate overwrites it, so exit is only
     * meaningful after onCreate.
     */
    @Inject
    @field:Named("mainTabsScreenClass")
    @JvmField
    var mainTabsScreenClass: Class<out Activity> = Activity::class.java


    /*
     * Lifecycle.
     * */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
    }

    override fun onBackPressed() {
        // Back presses do not finish the activity here; the presenter asks navigation to go back
        // and the destination it observes decides what happens next.
        presenter.onBackRequested()
    }


    /*
     * PlanNotificationScreensContainer
     * */

    override fun showSystemSettings() {
        openApplicationSettings(this)
    }

    override fun exit() {
        moveTo(mainTabsScreenClass)
    }
    
    /*
     * Private.
     * */

    private fun inject() {
        NotificationsComponent
            .fromApplication(application)
            .inject(this)
    }

    /*
     * Presenter.
     * */

    @InjectPresenter
    lateinit var presenter: PlanNotificationsPresenter

    @ProvidePresenter
    fun providePresenter() : PlanNotificationsPresenter {
        return NotificationsComponent
            .fromApplication(application)
            .getPlanNotificationsPresenter()
    }
}
