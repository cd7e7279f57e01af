/*
 * Shows the ordinary welcome screen: once the view exists, the logo image is animated for 2000 ms,
 * and when that animation ends the Moxy presenter is told so it can request the ordinary enter.
 */
package com.cysavio.facefitness.app.ui.welcome.ordinary

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.app.util.anim.GrowBlurRotateAnimation
import com.cysavio.facefitness.common.util.simple.SimpleFragment
import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

internal class OrdinaryWelcomeFragment : SimpleFragment(R.layout.fragment_welcome_ordinary), MvpView {

  @InjectPresenter
  lateinit var presenter: OrdinaryWelcomePresenter

  @ProvidePresenter
  fun providePresenter() = FaceFitnessComponent.instance.ordinaryWelcomePresenter

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    animateLogo()
  }

  private fun animateLogo() = GrowBlurRotateAnimation(
    scaleRatio = 3f,
    delay = 0L,
    duration = 2000L
  ) {
    // The end callback can arrive after the fragment has been removed, so the presenter is
    // notified only while the fragment is still added.
    if (isAdded) presenter.onAnimationFinished()
  }.start(requireView().findViewById<ImageView>(R.id.imgvLogo))

}
