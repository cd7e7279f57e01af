/*
 * Hosts the main tab screen: a bottom navigation bar and a navigation host, both driven by a Moxy
 * presenter. Taps reach the presenter through the bar's listener. The presenter calls back into
 * the navigate* methods, which move the nav controller, highlight the matching label and record
 * the tab in _tabItemId. programmaticItemId is shared by those methods and the listener: it is set
 * just before each selection made in code, so the listener absorbs that one event instead of
 * calling the presenter again. On creation, and again on each new intent, a notification-type
 * extra is turned into an analytics event, and on creation the personal-timer flag is computed and
 * stored.
 */
package com.cysavio.facefitness.app.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.navigation.findNavController
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.ui.congrat.CongratulateActivity
import com.cysavio.facefitness.app.ui.ex.ExerciseActivity
import com.cysavio.facefitness.app.ui.welcome.WelcomeActivity
import com.cysavio.facefitness.common.util.func.moveTo
import com.cysavio.facefitness.common.util.func.openApplicationSettings
import com.cysavio.facefitness.common.view.nonflicker_bottomnav.NonFlickeringBottomNavigationView
import com.cysavio.facefitness.domain.analyt.AnalyzedEvent
import com.cysavio.facefitness.domain.notify.absence.AbsenceNotificationData
import com.cysavio.facefitness.domain.notify.plan.PlanNotificationData
import com.cysavio.facefitness.local.repo.day.DayStorage
import com.cysavio.facefitness.monet.ui.gift.GiftActivity
import com.cysavio.facefitness.monet.ui.rate.RatingActivity
import com.cysavio.facefitness.monet.ui.sub.SubscriptionsActivity
import com.cysavio.facefitness.monet.util.flyer.AfSharedUtil
import com.cysavio.facefitness.monet.util.flyer.model.EventsFrom
import com.cysavio.facefitness.notify.ui.plan.PlanNotificationsActivity
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class MainTabsActivity : MvpAppCompatActivity(), MainTabsScreen {

    @InjectPresenter
    internal lateinit var presenter: MainTabsPresenter

    @ProvidePresenter
    internal fun providePresenter(): MainTabsPresenter {
        // Moxy reaches this through the generated binder's providePresenter.
        return FaceFitnessComponent.instance.mainTabsPresenter
    }

    /**
     * Preferences file name and the key under which the personal day number is kept by
     * showOrHidePersonalTimer.
     */
    val SETTINGS_PREFERENCES = "mysettings"
    val TIMER_PREFERENCES = "Timer"
    // Id of the item selected programmatically, so the selection listener doesn't navigate again.
    private var programmaticItemId = NO_ID_TO_FORCE_SELECTED_ITEM
    /**
     * Last tab recorded by the navigate* methods; it starts at miPrograms, so the first onResume
     * selects Programs.
     */
    private var _tabItemId = R.id.miPrograms
    /**
     * Stays null until showOrHidePersonalTimer runs in onCreate.
     */
    var mainShowTimer: Boolean? = null
    var mSettings: SharedPreferences? = null
    var numberOfPersonalDay = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_tabs)
        // Both calls use the presenter, so they follow super.onCreate, where Moxy's activity binds
        // it.
        applyIntent(intent)
        showOrHidePersonalTimer()
    }

    override fun onBackPressed() {
        // super is not called; the presenter decides what back does, for example by calling
        // exit().
        presenter.handleBackNavigationRequest()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the notification extra is handled again; the timer flag is not recomputed for new
        // intents.
        applyIntent(intent)
    }

    override fun setupTabs() {
        // Set while no listener is attached, so this selection does not reach the presenter, on
        // the first attach or on a later one.
        findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav).setOnNavigationItemSelectedListener(null)
        findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav).selectedItemId = R.id.miPrograms
        // A null tint list shows the menu icons in their own colors.
        findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav).itemIconTintList = null

        findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav).setOnNavigationItemSelectedListener {
            when (it.itemId) {
                // Checked before the fixed ids, so a code-driven selection of miDashboard, for
                // example, is absorbed once and returns true without calling the presenter.
                programmaticItemId -> {
                    programmaticItemId = NO_ID_TO_FORCE_SELECTED_ITEM
                    true
                }
                R.id.miDashboard -> presenter.handleNavigationRequestToDashboard()
                R.id.miPrograms -> presenter.handleNavigationRequestToProgramsList()
                R.id.miProgress -> presenter.handleNavigationRequestToProgress()
                R.id.miSettings -> presenter.handleNavigationRequestToSettings()
                R.id.miArticles -> presenter.handleNavigationRequestToArticles()
                else -> false
            }
        }
    }

    @SuppressLint("WrongViewCast")
    override fun setDarkCoverVisible(visible: Boolean) {
        val view = findViewById<View>(R.id.vCover)
        // GONE removes the cover from layout rather than only hiding it.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun selectProgramsTab() {
        // This selects whichever tab _tabItemId holds, e.g. miSettings after navigateToSettings,
        // not only Programs.
        programmaticItemId = _tabItemId
        findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav).selectedItemId = programmaticItemId
    }

    override fun onResume() {
        // Restores the bar to the last tab recorded by the navigate* methods, as a programmatic
        // selection (selectProgramsTab selects that tab), so the listener does not navigate again.
        selectProgramsTab()
        super.onResume()
    }

    override fun navigateToDashboard() {
        // Label indices used by changeColorTextBottom: 0 Dashboard, 1 Programs, 2 Progress, 3
        // Articles, 4 Settings.
        changeColorTextBottom(0)
        AfSharedUtil.saveAfDirection(this, EventsFrom.DASHBOARD)
        navigateToDashboard(R.id.actNavigateToDashboard, R.id.fragmDashboard, R.id.miDashboard)
        // Recorded even when navigation was skipped because the destination was already current.
        _tabItemId = R.id.miDashboard
    }

    override fun navigateToArticles() {
        changeColorTextBottom(3)
        AfSharedUtil.saveAfDirection(this, EventsFrom.ARTICLES)
        navigateTo(R.id.actNavigateToArticles, R.id.fragmArticles, R.id.miArticles)
        _tabItemId = R.id.miArticles
    }

    override fun navigateToArticleView() {
        // The fragment id serves as both target and guard, so this navigates straight to the
        // destination rather than through an action.
        navigateTo(R.id.fragmArticleView, R.id.fragmArticleView, R.id.miArticles)
        _tabItemId = R.id.miArticles
    }

    override fun navigateToProgramList() {
        changeColorTextBottom(1)
        AfSharedUtil.saveAfDirection(this, EventsFrom.PROGRAM_LIST)
        navigateTo(R.id.actNavigateToPrograms, R.id.fragmPrograms, R.id.miPrograms)
        _tabItemId = R.id.miPrograms
    }

    override fun navigateToSettings() {
        changeColorTextBottom(4)
        AfSharedUtil.saveAfDirection(this, EventsFrom.SETTINGS)
        navigateTo(R.id.actNavigateToSettings, R.id.fragmSettings, R.id.miSettings)
        _tabItemId = R.id.miSettings
    }

    override fun navigateToProgramDetail() {
        AfSharedUtil.saveAfDirection(this, EventsFrom.PROGRAM_DETAIL)
        // Goes through the same guarded steps as navigateTo.
        navigateToProgramDetailNew(R.id.fragmProgramDetail, R.id.fragmProgramDetail, R.id.miPrograms)
        _tabItemId = R.id.miPrograms
    }

    override fun navigateToDayDetail() {
        AfSharedUtil.saveAfDirection(this, EventsFrom.DAY_DETAIL)
        // The miPrograms tab stays selected in the bottom navigation while on the day detail.
        navigateTo(R.id.fragmDay, R.id.fragmDay, R.id.miPrograms)
    }

    override fun navigateToProgressTab() {

        // Unlike the other tab methods, this one saves no AfSharedUtil direction.
        changeColorTextBottom(2)

        navigateTo(R.id.progressFragment, R.id.progressFragment, R.id.miProgress)
        _tabItemId = R.id.miProgress
    }

    override fun showExercisesScreen() {
        val intent = Intent(applicationContext, ExerciseActivity::class.java)
        startActivity(intent)
        // Finishing here means leaving ExerciseActivity does not return to this instance.
        finish()
    }

    override fun showRatingScreen() {
        moveTo(RatingActivity::class.java)
    }

    override fun showSubscriptionsScreen() {
        moveTo(SubscriptionsActivity::class.java)
    }

    override fun showGiftScreen() {
        moveTo(GiftActivity::class.java)
    }

    override fun showPlanNotificationsScreen() {
        moveTo(PlanNotificationsActivity::class.java)
    }

    override fun showWelcomeScreen() {
        moveTo(WelcomeActivity::class.java)
    }

    override fun navigateCongratulationScreen() {
        moveTo(CongratulateActivity::class.java)
    }

    override fun exit() {
        // Called by the presenter, which handles back presses.
        finish()
    }

    override fun openApplicationSettings() {
        openApplicationSettings(this)
    }

    /** Navigates to destination if not already on it and updates bottom navigation bar so it shows proper selected tab. */
    private fun navigateTo(@IdRes destRes: Int, @IdRes exceptCurrentRes: Int, @IdRes menuItemId: Int) {
        // The nav controller is looked up on each call rather than cached.
        val navController = findNavController(R.id.navHost)

        // Guard against stacking the same destination: if fragmArticles is already current,
        // navigateToArticles leaves the back stack unchanged.
        if (navController.currentDestination?.id != exceptCurrentRes) {
            navController.navigate(destRes)
            // Set before selecting the item, so the listener absorbs the resulting event instead
            // of sending the presenter a request that would call back here.
            programmaticItemId = menuItemId
            findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav).selectedItemId = programmaticItemId
        }
    }

    /** Navigates to destination if not already on it and updates bottom navigation bar so it shows proper selected tab. */
    private fun navigateToProgramDetailNew(@IdRes destRes: Int, @IdRes exceptCurrentRes: Int, @IdRes menuItemId: Int) {
        // Same steps as navigateTo, used for the program detail destination.
        val navController = findNavController(R.id.navHost)

        if (navController.currentDestination?.id != exceptCurrentRes) {
            navController.navigate(destRes)
            programmaticItemId = menuItemId
            findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav).selectedItemId = programmaticItemId
        }
    }

    /** Navigates to destination if not already on it and updates bottom navigation bar so it shows proper selected tab. */
    private fun navigateToDashboard(@IdRes destRes: Int, @IdRes exceptCurrentRes: Int, @IdRes menuItemId: Int) {
        // Same steps as navigateTo, called with the dashboard action and destination ids.
        val navController = findNavController(R.id.navHost)

        if (navController.currentDestination?.id != exceptCurrentRes) {
            navController.navigate(destRes)
            programmaticItemId = menuItemId
            findViewById<NonFlickeringBottomNavigationView>(R.id.vBottomNav).selectedItemId = programmaticItemId
        }
    }

    private fun showOrHidePersonalTimer() {
        mSettings = getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE)
        // Reads the intent that started the activity, since this runs only from onCreate.
        val extras = intent.extras
        numberOfPersonalDay = if (extras != null) {
            // Bundle.getInt yields 0 when the key is absent, so 0 means no day was passed.
            extras.getInt("dayNumberPersonal")
        } else 0
        if (numberOfPersonalDay == 0) {
            // Falls back to the stored day. Worked case: stored 5 and getCurrentDateOfDay() 3
            // gives 5 >= 3, so true; with current 6 it is false; stored 0 gives false.
            numberOfPersonalDay = mSettings?.getInt(TIMER_PREFERENCES, 0) ?: 0
            if (numberOfPersonalDay == 0) mainShowTimer =
                false else mainShowTimer = numberOfPersonalDay >= presenter.getCurrentDateOfDay()

        } else mainShowTimer = numberOfPersonalDay >= presenter.getCurrentDateOfDay()

        // Saves the chosen number, so a day passed in the intent becomes the fallback for later
        // launches.
        mSettings?.edit()?.putInt(TIMER_PREFERENCES, numberOfPersonalDay)?.apply()
        // mainShowTimer has been assigned on every branch above, so it is non-null here.
        DayStorage.needWait = mainShowTimer!!
    }

    private fun applyIntent(intent: Intent?) {

        if (intent != null) {
            if (intent.hasExtra("notifType")) {
                // The default -1 is never used, because hasExtra was checked first.
                val notifTypeExtra = intent.getIntExtra("notifType", -1)
                // Values 16 and 17 map to plan events, 32 and 33 to absence events, and 48 to a
                // gift event; any other value throws Error.
                val notificationClickEvent: AnalyzedEvent.NotificationClicked = when (notifTypeExtra) {
                    16 -> AnalyzedEvent.NotificationClicked.Plan(PlanNotificationData.Type.PLAN_READY)
                    17 -> AnalyzedEvent.NotificationClicked.Plan(PlanNotificationData.Type.PLAN_FAILED)
                    32 -> AnalyzedEvent.NotificationClicked.Absence(AbsenceNotificationData.Period.DAYS_3)
                    33 -> AnalyzedEvent.NotificationClicked.Absence(AbsenceNotificationData.Period.WEEK)
                    48 -> AnalyzedEvent.NotificationClicked.Gift()
                    else -> throw Error("Unknown notification type extra value $notifTypeExtra")
                }

                presenter.handleNotificationClick(notificationClickEvent)
            }
        }
    }

    @SuppressLint("ResourceAsColor", "SuspiciousIndentation")
    private fun changeColorTextBottom(activeBtn: Int) {
        // All labels are cleared first, so at most one stays selected.
        findViewById<TextView>(R.id.textmiDashboard).isSelected = false
        findViewById<TextView>(R.id.textmiPrograms).isSelected = false
        findViewById<TextView>(R.id.textmiProgress).isSelected = false
        findViewById<TextView>(R.id.textmiArticles).isSelected = false
        findViewById<TextView>(R.id.textmiSettings).isSelected = false

        // Any index outside 0 to 4 leaves every label unselected.
        when (activeBtn) {
            0 -> findViewById<TextView>(R.id.textmiDashboard).isSelected = true
            1 -> findViewById<TextView>(R.id.textmiPrograms).isSelected = true
            2 -> findViewById<TextView>(R.id.textmiProgress).isSelected = true
            3 -> findViewById<TextView>(R.id.textmiArticles).isSelected = true
            4 -> findViewById<TextView>(R.id.textmiSettings).isSelected = true
        }
    }


    companion object {

        /**
         * programmaticItemId holds this while no code-driven selection is pending.
         */
        private const val NO_ID_TO_FORCE_SELECTED_ITEM = 0

    }
}
