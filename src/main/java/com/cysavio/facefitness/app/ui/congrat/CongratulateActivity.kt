/*
 * Hosts the congratulation flow in a navigation graph that opens at the day-completed fragment,
 * while CongratulatePresenter decides where to go next and calls one of the three exit methods.
 * The fragment reports a personal-program day value through DayCompletedFragmentListener, and this
 * activity stores it and hands it on with every exit.
 */
package com.cysavio.facefitness.app.ui.congrat

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.congrat.day.DayCompletedFragmentListener
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.common.util.func.moveToWithExtra
import com.cysavio.facefitness.monet.ui.rate.RatingActivity
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity
import com.cysavio.facefitness.monet.util.flyer.AfSharedUtil
import com.cysavio.facefitness.monet.util.flyer.model.EventsFrom
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class CongratulateActivity : MvpAppCompatActivity(R.layout.activity_congrat),
    CongratulateScreenContainer, DayCompletedFragmentListener {

    /**
     * Stays null until the fragment reports a personal day, so exits from any other program pass
     * null to moveToWithExtra.
     */
    private var numberDayOfPersonalProgram: Int? = null

    @Suppress("unused")
    @InjectPresenter
    lateinit var presenter: CongratulatePresenter

    @ProvidePresenter
    fun providePresenter(): CongratulatePresenter =
        FaceFitnessComponent.instance.congratulatePresenter

    private var navGraphInflated = false
    private var sharedHelper: AfSharedUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigate(R.id.fragmDayCompleted)
    }

    /**
     * super is not called, so the system back action never closes the screen by itself, and the
     * request goes only to the presenter.
     */
    override fun onBackPressed() {
        presenter.onBackRequested()
    }

    override fun exitToProgramsList() {
        moveToWithExtra(MainTabsActivity::class.java, numberDayOfPersonalProgram)
    }

    override fun exitToRating() {
        moveToWithExtra(RatingActivity::class.java, numberDayOfPersonalProgram)
    }

    override fun exitToSubscriptions() {
        AfSharedUtil.saveAfDirection(this, EventsFrom.DAY_COMPLETED)
        moveToWithExtra(SubscriptionsActivity::class.java, numberDayOfPersonalProgram)
    }

    /**
     * The first call inflates the graph with the requested id as its start. Later calls navigate
     * only when the current destination differs, so asking for the visible screen again pushes no
     * duplicate.
     */
    private fun navigate(navigationRes: Int) {
        val navController = findNavController(R.id.navHost)
        if (navGraphInflated) {
            val currentDestination = navController.currentDestination
            if (currentDestination == null || currentDestination.id != navigationRes) {
                navController.navigate(navigationRes)
            }
        } else {
            // The flag lives only in this instance, so a recreated activity inflates the graph
            // again.
            navGraphInflated = true
            inflateNavGraph(navController, navigationRes)
        }
    }

    private fun inflateNavGraph(navController: NavController, startDestination: Int) {
        val navigationGraph =
            navController.navInflater.inflate(R.navigation.navgraph_congratulate).apply {
                // Overriding the start means the graph opens directly at the requested screen
                // rather than at the one declared in the resource.
                setStartDestination(startDestination)
            }
        navController.graph = navigationGraph
    }

    override fun numberPersonalDayCompleted(numberDay: Int) {
        this.numberDayOfPersonalProgram = numberDay
    }
}
