/*
 * Hosts the welcome flow's screens and passes lifecycle and back presses to a Moxy presenter
 * supplied by FaceFitnessComponent. The presenter drives it through WelcomeScreensHolder.
 * showFirstScreen builds the welcome navigation graph, with the start screen chosen from the
 * first-enter state. exit and showExercisesScreen leave for other activities.
 */
package com.cysavio.facefitness.app.ui.welcome

import android.os.Bundle

import androidx.navigation.findNavController

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState
import com.cysavio.facefitness.app.ui.ex.ExerciseActivity
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.common.util.func.moveTo
import com.cysavio.facefitness.common.util.func.hideSystemBars
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity

import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class WelcomeActivity : MvpAppCompatActivity(), WelcomeScreensHolder {

    @InjectPresenter
    internal lateinit var presenter: WelcomePresenter

    @ProvidePresenter
    internal fun providePresenter() = FaceFitnessComponent.instance.welcomePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBars()
        setContentView(R.layout.activity_welcome)

        // The welcome routine starts only after the layout holding navHost is set.
        presenter.onCreateView()
    }

    override fun onDestroy() {
        presenter.onDestroyView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so the default back handling never runs here; the presenter's
        // interactor decides what back does.
        presenter.onBackPressed()
    }

    override fun showFirstScreen(state: FirstEnterState) {
        val navController = findNavController(R.id.navHost)
        val navGraph = navController.navInflater.inflate(R.navigation.navgraph_welcome)
        // The start destination is set before the graph is assigned, because assigning the graph
        // navigates to its start.
        navGraph.setStartDestination(firstEnterStateToNavigationRes(state))
        navController.graph = navGraph
    }

    override fun exit(suggestSubscribe: Boolean) {
        if (suggestSubscribe) {
            // Opens subscriptions with true and finishes this activity, so back does not return to
            // the welcome screens.
            SubscriptionsActivity.show(this, true)
            finish()
        } else {
            moveTo(MainTabsActivity::class.java)
        }
    }

    override fun showExercisesScreen() {
        moveTo(ExerciseActivity::class.java)
    }

    private fun firstEnterStateToNavigationRes(state: FirstEnterState): Int = when (state) {
        FirstEnterState.ABOUT_APP -> R.id.fragmAboutApp
        // All four STEP states share one steps screen; any state not listed falls to
        // fragmHelloBeauty.
        FirstEnterState.STEP_EXPERIENCE, FirstEnterState.STEP_CATEGORIES, FirstEnterState.STEP_AGE, FirstEnterState.STEP_SKIN -> R.id.fragmWelcomeSteps
        FirstEnterState.PLAN_READY -> R.id.fragmPlanReady
        FirstEnterState.DONE -> R.id.fragmWelcomeOrdinary
        else -> R.id.fragmHelloBeauty
    }

}
