/*
 * Robolectric tests of the Settings tab of the main tabs activity. openSettings syncs and enters,
 * starts the activity, selects the settings item in the bottom bar and waits for the premium row,
 * so each test begins on the settings destination. Rows are tapped through tap, which idles the
 * main looper afterward. Results are checked in three places: the navigation destination, the
 * values the settings repository stores, and the intents the shadow activity records as started.
 */
package com.cysavio.facefitness.app.ui.main.setting

import com.cysavio.facefitness.AppTestSupport
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.facefitness.ProcessReset
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.MainTabs
import com.cysavio.facefitness.app.ui.main.MainTabs.currentDest
import com.cysavio.facefitness.app.ui.main.MainTabs.idle
import com.cysavio.facefitness.app.ui.main.MainTabsActivity
import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOption
import com.cysavio.facefitness.common.view.nonflicker_bottomnav.NonFlickeringBottomNavigationView
import com.cysavio.facefitness.domain.sets.SettingsRepository
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity
import com.cysavio.facefitness.notify.ui.plan.PlanNotificationsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {

    @get:Rule
    val process = ProcessReset()

    /**
     * This is a getter, so the repository is resolved from MainTabs on every access rather than
     * once when the test object is built.
     */
    private val settings get() = MainTabs.provided<SettingsRepository>("settingsRepositoryProvider")

    private fun openSettings(): MainTabsActivity {
        MainTabs.syncAndEnter()
        val activity = MainTabs.start()
        activity.findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav).selectedItemId = R.id.miSettings
        // The premium row becoming visible is taken as the sign that the tab is shown.
        idle(60) { activity.findViewById<View?>(R.id.settings_tv_premium)?.visibility == View.VISIBLE }
        assertEquals(R.id.fragmSettings, activity.currentDest())
        return activity
    }

    /**
     * Idling after the click lets the navigation and any posted work run before the caller
     * asserts.
     */
    private fun MainTabsActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun MainTabsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun ageRowOpensThePickerWhoseChoiceIsStoredAndShown() {
        val activity = openSettings()

        activity.tap(R.id.settings_tv_value_age)
        assertEquals(R.id.dlgAgePicker, activity.currentDest())
        // The dialog is found among the nav host's child fragments; single fails if none or more
        // than one AgePickerDialog is attached.
        val dialog = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments
                .filterIsInstance<com.cysavio.facefitness.app.ui.main.setting.age.AgePickerDialog>().single().requireView()
        dialog.findViewById<NumberPicker>(R.id.numpAge).value = 41
        dialog.findViewById<View>(R.id.buSubmit).performClick()
        // This waits both for the return to settings and for the new row text, since the row
        // updates after the submit click returns.
        idle(40) { activity.currentDest() == R.id.fragmSettings && activity.text(R.id.settings_tv_value_age) == "41" }

        assertEquals(R.id.fragmSettings, activity.currentDest())
        assertEquals("41", activity.text(R.id.settings_tv_value_age))
        // The stored age is a Byte, so 41 is compared as 41.toByte().
        assertEquals(41.toByte(), AppTestSupport.background { settings.age })
    }

    @Test
    fun skinTypeRowOpensThePickerWhoseChoiceIsStored() {
        val activity = openSettings()

        activity.tap(R.id.settings_tv_value_skin_type)
        assertEquals(R.id.fragmSettingsSkinType, activity.currentDest())
        val list = activity.findViewById<RecyclerView>(R.id.settings_skin_type_rv_skin_types)
        idle { list.adapter?.itemCount ?: 0 > 0 }
        // Position 2 must be laid out; !! fails the test otherwise.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.tap(R.id.settings_skin_type_btn_change)

        // Index 2 of SkinTypeOption.getAll() is expected to match the clicked row, which holds
        // only if the list shows the options in that order.
        val chosen = SkinTypeOption.getAll()[2]
        assertEquals(chosen.type, AppTestSupport.background { settings.skinType })
        idle { activity.currentDest() == R.id.fragmSettings }
        assertEquals(R.id.fragmSettings, activity.currentDest())
        assertEquals(activity.getString(chosen.labelRes), activity.text(R.id.settings_tv_value_skin_type))
    }

    @Test
    fun premiumRowOfANonPurchaserHandsOverToThePaywall() {
        val activity = openSettings()

        activity.tap(R.id.settings_tv_premium)

        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun rateOpensTheStoreAndContactOpensMail() {
        val activity = openSettings()

        activity.tap(R.id.settings_tv_rate)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The expected store URI is built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), store.data)

        activity.tap(R.id.settings_tv_contact)
        // The started intent carries the mail intent in its EXTRA_INTENT extra, as a chooser does;
        // !! fails if that extra is absent.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf(activity.getString(com.cysavio.facefitness.app.R.string.cysavio_mail)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun reminderRowHandsOverToThePlanScreen() {
        val activity = openSettings()

        activity.tap(R.id.settings_tv_plan_notify)

        assertEquals(PlanNotificationsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
