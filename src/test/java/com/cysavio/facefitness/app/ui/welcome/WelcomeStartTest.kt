/*
 * Checks that the app's only launcher activity is WelcomeActivity and that it opens on the hello
 * destination.
 */
package com.cysavio.facefitness.app.ui.welcome

import android.content.Intent
import android.os.Looper
import androidx.navigation.findNavController
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeStartTest {

    @get:Rule
    val process = ProcessReset()

    @Test
    fun startOpensTheHelloScreen() {
        val context = RuntimeEnvironment.getApplication()
        // Limiting the query to the app's package excludes launcher activities of other packages;
        // single fails on zero or several matches.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val name = context.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        assertEquals(WelcomeActivity::class.java.name, name)

        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Idling lets the navigation graph settle on its start destination before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.fragmHelloBeauty, activity.findNavController(R.id.navHost).currentDestination?.id)
    }
}
