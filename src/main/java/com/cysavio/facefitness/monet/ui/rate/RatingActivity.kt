/*
 * Hosts the rating screen. It injects dependencies, shows its layout and routes close clicks and
 * the back button to the presenter. It then reacts to the states the presenter pushes through
 * enterState. A Market state shows a progress bar and opens the store page. A Closed state moves
 * to the main tabs screen and passes along the personal-program day read from the launching
 * intent.
 */
package com.cysavio.facefitness.monet.ui.rate

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.metrics
import com.cysavio.facefitness.common.util.func.moveToWithExtra
import com.cysavio.facefitness.common.util.func.openGooglePlay
import com.cysavio.facefitness.domain.rate.RatingState
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.di.MonetizationComponent
import javax.inject.Inject
import javax.inject.Named
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class RatingActivity : MvpAppCompatActivity(), RatingScreen {

    /**
     * Holds the plain Activity class until inject replaces it with the binding named
     * mainTabsScreenClass.
     */
    @JvmField
    @Inject
    @field:Named("mainTabsScreenClass")
    var mainTabsScreenClass: Class<out Activity> = Activity::class.java

    @InjectPresenter
    lateinit var presenter: RatingPresenter

    /**
     * The presenter comes from the application's monetization component, separately from the field
     * injection done in onCreate.
     */
    @ProvidePresenter
    fun providePresenter() = MonetizationComponent.fromApplicationContext(applicationContext).getRatingPresenter()

    private lateinit var titleConfiger: RatingTitleConfiger

    private var numberDayOfPersonalProgram: Int ?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        setContentView(R.layout.activity_rating)
        // A missing extras bundle and a missing key both give 0, so the field is non-null after
        // onCreate.
        numberDayOfPersonalProgram = intent.extras?.getInt("dayNumberPersonal")?:0
        titleConfiger = RatingTitleConfiger(metrics())
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { presenter.onExitRequested() }
    }

    /**
     * The default back behaviour is replaced, so the activity leaves only when the presenter later
     * pushes Closed.
     */
    override fun onBackPressed() {
        presenter.onExitRequested()
    }

    override fun enterState(state: RatingState) {
        when {
            // Market and Closed are matched by type before any other property of the state is
            // read.
            state is RatingState.Market -> {
                openMarket()
            }
            state is RatingState.Closed -> {
                exit()
            }
            state.isUserBreathTaking -> {
            }
            else -> {
            }
        }
    }

    private fun inject() {
        MonetizationComponent.fromApplicationContext(applicationContext).inject(this)
    }

    private fun exit() {
        // The stored day number, 0 when the intent carried none, is passed as the extra for the
        // main tabs screen.
        moveToWithExtra(mainTabsScreenClass, numberDayOfPersonalProgram)
    }

    private fun openMarket() {
        // The progress bar is made visible before the store opens and is not hidden again in this
        // class.
        findViewById<ProgressBar>(R.id.prBar).visibility = View.VISIBLE
        openGooglePlay(this)
    }

    private fun sizeImage(){
        val heightPixels = metrics().heightPixels
        val marginRate = dimen(R.dimen.rate_background_margin)
    }

    private fun animateAlpha(view: View, enter: Boolean) {
        view.alpha = if (enter) 0f else 1f
        view.animate().alpha(if (enter) 1f else 0f).setDuration(800).start()
    }


}
