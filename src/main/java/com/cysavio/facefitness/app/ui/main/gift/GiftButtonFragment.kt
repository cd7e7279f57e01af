/*
 * Shows the gift button as the view of a shared gift-notification presenter. The presenter calls
 * hide, show, or show with a remaining time. In response the fragment scales itself in or out,
 * sets the icon, padding and timer text, and starts or stops GiftButtonAnimator. A static counter
 * marks the newest instance, and only that instance attaches to the presenter and reacts to show
 * and hide. The animator is built in onViewCreated, before onStart attaches, and it is stopped on
 * every onStop.
 */
package com.cysavio.facefitness.app.ui.main.gift

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.di.FaceFitnessComponent
import com.cysavio.facefitness.common.util.func.dimen
import com.cysavio.facefitness.common.util.func.expandedTimeString

class GiftButtonFragment : Fragment(R.layout.fragment_gift_button), GiftNotificationUI {

    private val presenter: GiftNotificationPresenter = FaceFitnessComponent.instance.giftNotificationPresenter
    // only the most recently created instance talks to the shared presenter
    private val instanceNumber: Int = ++lastInstanceNumber
    /**
     * Set by showGift; while it is false, show calls leave the button hidden.
     */
    private var showGift = true
    /**
     * Records whether onStart attached this instance, so onStop detaches only what it attached.
     */
    private var attached = false

    private lateinit var animator: GiftButtonAnimator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initFlickerEngine()
        view.setOnClickListener { presenter.onGiftRequested() }
    }

    override fun onStart() {
        if (instanceNumber == lastInstanceNumber) {
            presenter.attachView(this)
            attached = true
        }
        super.onStart()
    }

    override fun onStop() {
        if (attached) {
            presenter.detachView(this)
            attached = false
        }
        animator.stop()
        super.onStop()
    }

    override fun hide() {
        if (instanceNumber != lastInstanceNumber) return

        animator.stop()
        requireView().apply {
            if (visibility == View.VISIBLE) {
                // The view shrinks to zero and then turns gone; a view that is already hidden is
                // left alone.
                animateScale(0f, View.GONE)
            }
        }
    }

    override fun show() {
        if (instanceNumber != lastInstanceNumber) return

        if (showGift) {
            show(R.drawable.ic_gift_closed, null, R.dimen.gift_button_icon_padding_untimed)
            // The untimed state gets both the flicker and the gift wobble; the timed state below
            // only flickers.
            animator.start(true)
        }
    }

    override fun show(millis: Long) {
        if (instanceNumber != lastInstanceNumber) return

        if (showGift) {
            show(R.drawable.ic_gift_open, expandedTimeString(millis), R.dimen.gift_button_icon_padding_timed)
            animator.start(false)
        }
    }

    override fun showGift(showGift: Boolean) {
        this.showGift = showGift
        // True does not show the button directly. It makes the presenter hide the button and check
        // the destination again, and the button shows if the gift state then allows it.
        if (!showGift) {
            hide()
        } else {
            presenter.updateButtonGift()
        }
    }

    private fun initFlickerEngine() {
        val flickerView = requireView().findViewById<ImageView>(R.id.imgvFlicker)
        val giftView = requireView().findViewById<ImageView>(R.id.imgvGift)
        animator = GiftButtonAnimator(flickerView, giftView)
    }

    private fun show(@DrawableRes
                     giftRes: Int, timeString: String?, @DimenRes giftPaddingRes: Int) {

        requireView().apply {
            // A gone view starts from zero scale, so it grows in instead of jumping from its old
            // size.
            if (visibility == View.GONE) {
                scaleX = 0f
                scaleY = 0f
            }
            animateScale(1f, View.VISIBLE)
        }
        if (timeString == null) {
            requireView().findViewById<TextView>(R.id.txtvTimer).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.txtvTimer).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtvTimer).text = timeString
        }
        requireView().findViewById<ImageView>(R.id.imgvGift).setImageResource(giftRes)
        dimen(giftPaddingRes).also { g ->
            requireView().findViewById<ImageView>(R.id.imgvGift).setPadding(g, g, g, g)
        }
    }

    private fun View.animateScale(desiredValue: Float, desiredVisibility: Int) {
        // Made visible at once so that both growing and shrinking can be seen. Only a target other
        // than VISIBLE changes the visibility after the 400 ms scale ends.
        visibility = View.VISIBLE
        pivotX = width * 0.5f
        pivotY = height * 0.5f
        val scaleAnimation = animate()
            .scaleX(desiredValue)
            .scaleY(desiredValue)
            .setDuration(400)
        if (desiredVisibility != View.VISIBLE) {
            scaleAnimation.withEndAction { visibility = desiredVisibility }
        }
        scaleAnimation.start()
    }

    companion object {
        private var lastInstanceNumber = 0
    }

}
