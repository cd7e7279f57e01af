/*
 * Tests the purchaser branch at the end of the first run with a WelcomePresenter built by hand.
 * The graph's presenter only supplies its private sync, config and interactor fields through
 * reflection. Billing is a FakePurchasesRepository that has already been asked to buy the week
 * subscription. A stub view records every shown screen and exit; the test waits for PLAN_READY,
 * drives the shared interactor forward, then checks the exit flag, the navigation state and the
 * stored welcome state.
 */
package com.cysavio.facefitness.app.ui.welcome

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.interact.welcome.WelcomeInteractor
import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState
import com.cysavio.facefitness.local.repo.nav.Destination
import com.cysavio.facefitness.local.repo.sync.SynchronizationRepository
import com.cysavio.facefitness.monet.repo.pay.fake.FakePurchasesRepository
import com.cysavio.facefitness.remote.res.config.UiConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The purchaser branch at the end of the first run: billing can't answer "paid" here, so the app's debug billing does. */
@RunWith(RobolectricTestRunner::class)
class WelcomePresenterTest {

    @get:Rule
    val process = ProcessReset()

    @Test
    fun aPurchaserFinishingTheFirstRunGoesToTheProgramsListInsteadOfThePaywall() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("welcome", Context.MODE_PRIVATE).edit().putInt("state", 9).commit() // plan ready
        val graph = FaceFitnessComponent.instance
        val fromGraph = graph.welcomePresenter
        // The same interactor goes into the new presenter and is later driven forward directly, so
        // both work on one first-run state.
        val interactor = fromGraph.field("interactor") as WelcomeInteractor
        // The purchase request runs against a bare, uncreated activity with an empty callback,
        // before the presenter exists.
        val paid = FakePurchasesRepository(app).apply {
            requestPurchase(Robolectric.buildActivity(Activity::class.java).get(), weekSubscription(app)) {}
        }
        val presenter = WelcomePresenter(fromGraph.field("syncRepo") as SynchronizationRepository, paid,
                fromGraph.field("configRepo") as UiConfigRepository, graph.notificationsRepository, interactor,
                graph.navigationRepository, graph.schedulers)
        val shown = mutableListOf<FirstEnterState>()
        val exits = mutableListOf<Boolean>()
        presenter.attachView(object : WelcomeScreensHolder {
            override fun showFirstScreen(state: FirstEnterState) { shown += state }
            override fun exit(suggestSubscribe: Boolean) { exits += suggestSubscribe }
            override fun showExercisesScreen() {}
        })
        presenter.onCreateView()
        // The seeded state must surface as exactly one PLAN_READY screen.
        waitUntil { shown == listOf(FirstEnterState.PLAN_READY) }

        interactor.navigateForward()

        waitUntil { exits.isNotEmpty() }
        // One exit, with suggestSubscribe false, means no paywall is offered.
        assertEquals(listOf(false), exits)
        assertTrue(graph.navigationRepository.observableState.blockingFirst() is Destination.ProgramsList)
        assertEquals(10, app.getSharedPreferences("welcome", Context.MODE_PRIVATE).getInt("state", -1))
    }

    /**
     * getDeclaredField searches only the object's own class, not its superclasses, and throws
     * NoSuchFieldException if the name is absent.
     */
    private fun Any.field(name: String): Any =
            javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /**
     * The condition is checked first; each further round then gives the looper 50 ms and sleeps 20
     * ms, for up to ten seconds.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
