/*
 * Runs the app under Robolectric against a local config server and checks the config that reaches
 * the paywall. Each test points facefitness.config.baseUrl at the server and starts the welcome
 * activity. It waits for a sign that the config request ended. It then builds the subscriptions
 * activity from the intent the welcome activity started and reads the config of the first view in
 * its subscribe frame. With the server up, the served file must reach the cache; with it stopped,
 * a file written beforehand must stay and drive the paywall.
 */
package com.cysavio.facefitness.remote.res.config

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.welcome.WelcomeActivity
import com.cysavio.facefitness.domain.config.ScreenId
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity
import com.cysavio.facefitness.monet.ui.sub.milk.view.AbstractCompoundView
import com.cysavio.facefitness.monet.ui.sub.milk.view.FifthScreenCompoundView
import com.sun.net.httpserver.HttpServer
import configserver.ConfigServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UiConfigRepositoryTest {

    @get:Rule
    val process = ProcessReset()

    private val app = RuntimeEnvironment.getApplication()
    private val cached = File(app.filesDir, "config/config.json")
    private var server: HttpServer? = null

    @After
    fun stopServer() {
        // A server stopped inside serveOnLoopback is never stored, so here server is null and it
        // is not stopped twice.
        server?.stop(0)
        System.clearProperty(PROPERTY)
    }

    /**
     * Port 0 lets the system pick a free port, which then goes into the property. With up false
     * the server stops at once, so the property names a port where nothing answers and the fetch
     * fails.
     */
    private fun serveOnLoopback(up: Boolean) {
        val started = ConfigServer.start(0, ConfigServer.FILES)
        System.setProperty(PROPERTY, "http://127.0.0.1:${started.address.port}/")
        if (up) server = started else started.stop(0)
    }

    /** The welcome start requests the config; the network is up, so the device answers the callback at once. */
    private fun startAppWithNetworkUp() {
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
    }

    /** The paywall as the welcome screen hands over to it. */
    private fun openPaywallVariant(): AbstractCompoundView {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        FaceFitnessComponent.instance.navigationRepository.suggestPremium()
        await { shadowOf(welcome).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(welcome).nextStartedActivity
        val paywall = Robolectric.buildActivity(SubscriptionsActivity::class.java, intent).setup().get()
        await { paywall.findViewById<FrameLayout>(R.id.layout_start_subscribe_parent).childCount > 0 }
        return paywall.findViewById<FrameLayout>(R.id.layout_start_subscribe_parent).getChildAt(0) as AbstractCompoundView
    }

    /**
     * Polls for up to 5 s, running due main-looper tasks every 20 ms so posted callbacks move on.
     * The closing assertTrue checks once more, so a condition that turns true on the last pass
     * still counts.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun servedConfigIsCachedAndReachesThePaywallWhoseVariantComesFromRemoteConfig() {
        serveOnLoopback(up = true)
        startAppWithNetworkUp()
        await { cached.readText().contains("Continue.Subscription") }

        val variant = openPaywallVariant()

        assertEquals("continue_subscription", variant.config!!.buttonTextRes)
        assertEquals(12f, variant.config!!.priceSize)
        // the served "screen_2" is read and not applied; Remote Config's fixed id 5 names the variant
        assertEquals(ScreenId.SCREEN_FIVE, variant.config!!.screenId)
        assertTrue(variant is FifthScreenCompoundView)
    }

    @Test
    fun serverDownKeepsTheCachedConfig() {
        cached.parentFile!!.mkdirs()
        cached.writeText("""{"screens":[{"id":"milk_woman","screen_id":"screen_1","purchase_button_label_text":"Button.Start"}]}""")
        serveOnLoopback(up = false)
        startAppWithNetworkUp()
        // With the server stopped, the only sign that the request ended is a Face-Config log line
        // starting with "File not fetched".
        await { ShadowLog.getLogsForTag("Face-Config").any { it.msg.startsWith("File not fetched") } }

        val variant = openPaywallVariant()

        assertEquals("button_start", variant.config!!.buttonTextRes)
        assertTrue(variant is FifthScreenCompoundView)
        // The cached file still holds the seeded text, so the failed fetch left it in place.
        assertTrue(cached.readText().contains("Button.Start"))
    }

    private companion object {
        const val PROPERTY = "facefitness.config.baseUrl"
    }
}
