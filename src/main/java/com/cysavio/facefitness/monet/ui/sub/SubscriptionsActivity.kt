/*
 * Hosts the subscription screens in a navigation graph and leaves for the main tabs screen when
 * told to. Moxy creates SubscriptionsPresenter through providePresenter. onCreate runs field
 * injection for the target activity class, reads the personal program day, and builds the nav
 * graph with the close-timer flag passed by show. Back presses and exits both go through the
 * presenter.
 */
package com.cysavio.facefitness.monet.ui.sub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import com.cysavio.facefitness.common.util.func.hideSystemBars
import com.cysavio.facefitness.common.util.func.moveToWithExtra
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.di.MonetizationComponent
import com.cysavio.facefitness.monet.ui.sub.milk.MilkWomanFragment
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Inject
import javax.inject.Named

class SubscriptionsActivity : MvpAppCompatActivity(), SubscriptionsScreensContainer {

    companion object {

        private const val EXTRA_CLOSE_TIMER = "closeTim"
        private const val EXTRA_FROM = "from"

        /**
         * Only the close-timer flag is set here, so an activity started this way reads a day
         * number of 0.
         */
        fun show(context: Context, useCloseTimer: Boolean) {
            context.startActivity(Intent(context.applicationContext, SubscriptionsActivity::class.java).apply {
                putExtra(EXTRA_CLOSE_TIMER, useCloseTimer)
            })
        }

    }

    /**
     * Holds Activity itself until inject() overwrites it in onCreate.
     */
    @Inject
    @field:Named("mainTabsScreenClass")
    @JvmField
    var mainTabsScreenClass: Class<out Activity> = Activity::class.java

    private var numberDayOfPersonalProgram: Int? = null

    @InjectPresenter
    lateinit var presenter: SubscriptionsPresenter

    @ProvidePresenter
    fun providePresenter(): SubscriptionsPresenter {
        return MonetizationComponent
            .fromApplicationContext(applicationContext)
            .getSubscriptionsPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        numberDayOfPersonalProgram = intent.extras?.getInt("dayNumberPersonal") ?: 0
        hideSystemBars(false)

        setContentView(R.layout.activity_subscriptions)
        setupNavHost()
    }

    /**
     * super is not called: back is handed wholly to the presenter.
     */
    override fun onBackPressed() {
        presenter.onBackRequested()
    }

    override fun exit() {
        moveToWithExtra(mainTabsScreenClass, numberDayOfPersonalProgram)
    }

    private fun inject() {
        MonetizationComponent
            .fromApplicationContext(applicationContext)
            .inject(this)
    }

    private fun setupNavHost() {
        // A missing extra counts as false. The flag reaches the graph's start destination as the
        // bundle built by MilkWomanFragment.arguments.
        val closeTimer = intent.getBooleanExtra(EXTRA_CLOSE_TIMER, false)
        val arguments = MilkWomanFragment.arguments(closeTimer)
        findNavController(R.id.navHost).setGraph(R.navigation.nav_subscriptions, arguments)
    }
}
