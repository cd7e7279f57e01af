/*
 * Fragment for the opening welcome screen, driven by its Moxy presenter. When the view is created
 * it sizes the app name, the greeting texts and the logo frame from the smaller screen dimension.
 * The presenter then switches visibility through showLogo and hideLogo. hideLogo(true) animates
 * the app name and logo out. When the logo animation ends, it calls hideLogo(false) to leave only
 * the hashtag and reports back through onHideLogoAnimationFinished.
 */
package com.cysavio.facefitness.app.ui.welcome.hello

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.annotation.AnimRes
import androidx.navigation.fragment.findNavController

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.common.util.func.expandText
import com.cysavio.facefitness.common.util.func.measureIfNeeded
import com.cysavio.facefitness.common.util.func.metrics
import com.cysavio.facefitness.common.util.func.setDimensions
import com.cysavio.facefitness.common.util.simple.SimpleFragment

import kotlin.math.max

import kotlinx.android.synthetic.main.fragment_welcome_hello_beauty.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class HelloBeautyWelcomeFragment : SimpleFragment(R.layout.fragment_welcome_hello_beauty), HelloBeautyWelcomeScreen {

    @InjectPresenter
    lateinit var presenter: HelloBeautyWelcomePresenter

    @ProvidePresenter
    fun providePresenter(): HelloBeautyWelcomePresenter {
        // Moxy obtains the presenter from the app component rather than constructing it.
        return FaceFitnessComponent.instance.helloBeautyWelcomePresenter
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val metrics = requireActivity().metrics()
        // Using the smaller side gives the same sizing in either orientation; on a 1080x1920
        // screen minSize is 1080.
        val minSize = minOf(metrics.widthPixels, metrics.heightPixels)
        scaleTitle(minSize)
        scaleWelcomeMessage(minSize)
        scaleImages(minSize)
    }

    override fun setContentVisible(visible: Boolean) {
        vlltRoot.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showLogo() {
        setVisible(R.id.txtvAppName, R.id.imgvLogo, R.id.txtvHashtag)
    }

    override fun hideLogo(showAppName: Boolean) {
        if (showAppName) {
            // Only the logo animation carries a finish callback, so the follow-up step is tied to
            // the logo's animation ending.
            animate(R.anim.anim_welcome_first_hidelogo_appname, txtvAppName)
            animate(R.anim.anim_welcome_first_hidelogo_logo, imgvLogo) {
                hideLogo(false)
                presenter.onHideLogoAnimationFinished()
            }
        } else {
            setVisible(R.id.txtvHashtag)
        }
    }

    override fun openStep1(firstEnter: Boolean) {
        // firstEnter is not used; the same destination is opened either way.
        findNavController().navigate(R.id.fragmAboutApp)
    }


    private fun scaleTitle(minSize: Int) {
        // expandText receives 70% of minSize, 756 px at 1080. The value it returns times 1.4
        // becomes the logo's top and bottom margin.
        val topMargin = txtvAppName.expandText(minSize * .7F).let {
            it * 1.4F
        }.toInt()
        (imgvLogo.layoutParams as FrameLayout.LayoutParams).also {
            it.topMargin = topMargin
            it.bottomMargin = topMargin
        }.let { imgvLogo.layoutParams = it }
    }

    private fun scaleWelcomeMessage(minSize: Int) {
        txtvHello.measureIfNeeded()
        txtvBeauty.measureIfNeeded()
        val maxWidth = max(txtvHello.measuredWidth, txtvBeauty.measuredWidth)
        // Scales both texts by one factor so the wider one spans half of minSize. With minSize
        // 1080 and a widest text of 270 px, the factor is 2 and both sizes double.
        val expandCoef = minSize * .5F / maxWidth
        txtvHello.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtvHello.textSize * expandCoef)
        txtvBeauty.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandCoef * txtvBeauty.textSize)
    }

    private fun scaleImages(minSize: Int) {
        // Integer arithmetic: 4 * 1080 / 5 = 864 px, a square frame.
        val px = 4 * minSize / 5
        frltLogo.setDimensions(px, px)
    }


    /**
     * App name and logo frame follow only whether imgvLogo is listed, and they become GONE when
     * hidden. The hello, beauty and hashtag texts become INVISIBLE instead, so they keep their
     * layout space.
     */
    private fun setVisible(vararg ids: Int) {
        val showLogo = ids.contains(R.id.imgvLogo)
        txtvAppName.visibility = if (showLogo) View.VISIBLE else View.GONE
        imgvLogo.visibility = if (ids.contains(R.id.imgvLogo)) View.VISIBLE else View.GONE
        frltLogo.visibility =
            if (showLogo || ids.contains(R.id.imgvLogo)) View.VISIBLE else View.GONE
        txtvHello.visibility = if (ids.contains(R.id.txtvHello)) View.VISIBLE else View.INVISIBLE
        txtvBeauty.visibility = if (ids.contains(R.id.txtvBeauty)) View.VISIBLE else View.INVISIBLE
        txtvHashtag.visibility = if (ids.contains(R.id.txtvHashtag)) View.VISIBLE else View.INVISIBLE

    }

    /**
     * One Animation instance is started on every target. The listener is attached only when
     * onFinish is given and fires at the animation's end.
     */
    private fun animate(@AnimRes animRes: Int, vararg targets: View, onFinish: (() -> Unit)? = null) {
        val anim = AnimationUtils.loadAnimation(requireContext(), animRes)
        if (onFinish != null) {
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    onFinish()
                }
            })
        }

        targets.forEach { it.startAnimation(anim) }
    }
}
