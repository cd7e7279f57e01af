/*
 * Gift screen that forwards user actions to GiftPresenter and carries out its view commands. Moxy
 * gets the presenter from the monetization component. Fields are injected in onCreate after the
 * layout is set. Close and back presses both go to the presenter, which decides whether leaving is
 * allowed.
 */
package com.cysavio.facefitness.monet.ui.gift

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import com.cysavio.facefitness.common.util.func.moveTo
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.di.MonetizationComponent
import com.cysavio.facefitness.monet.ui.gift.info.GiftInfoDialog
import javax.inject.Inject
import javax.inject.Named
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class GiftActivity : MvpAppCompatActivity(), GiftScreenContainer {

    @InjectPresenter lateinit var presenter: GiftPresenter

    /**
     * Holds Activity until injection replaces it with the screen that exit moves to.
     */
    @JvmField @Inject @field:Named("mainTabsScreenClass")
    var mainTabsScreenClass: Class<out Activity> = Activity::class.java

    @ProvidePresenter
    fun providePresenter(): GiftPresenter = MonetizationComponent.fromApplicationContext(applicationContext).getGiftPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift)
        inject()

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { presenter.onCloseRequested() }
    }

    override fun onBackPressed() { presenter.onBackRequested() }

    override fun showGiftInfo() {
        // Skips the dialog once the activity is destroyed.
        if (!isDestroyed) GiftInfoDialog().show(supportFragmentManager, null)
    }

    override fun exit() { this.moveTo(mainTabsScreenClass) }

    private fun inject() { MonetizationComponent.fromApplicationContext(applicationContext).inject(this) }

}
