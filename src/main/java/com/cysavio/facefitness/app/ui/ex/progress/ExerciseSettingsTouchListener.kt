/*
 * Lets the user drag the settings panel to change its height and snaps it fully open or shut on
 * release. Each touch first makes sure the panel's full height is known. A drag from DOWN to UP or
 * CANCEL then follows the raw finger Y and resizes the panel by the vertical movement. Every
 * height change, from the drag or the snap animation, goes through setHeight, which clamps to the
 * full height and swaps the arrow icon when crossing it. Any exception while handling a touch is
 * logged and the event is left unconsumed.
 */
package com.cysavio.facefitness.app.ui.ex.progress

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.cysavio.facefitness.app.R

class ExerciseSettingsTouchListener(
        private val settingsContainer: ViewGroup,
        private val arrowView: ImageView
) : View.OnTouchListener {
    private var tracking: Boolean = false
    private var lastY: Float = 0.toFloat()
    private var lastHeight: Float = 0.toFloat()
    private var mContainerHeight = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        measureContainer()

        /* Log and swallow any exceptions */
        return try {
            handleTouch(event)
        } catch (e: Exception) {
            Log.e(LOGTAG, "Touch not handled: " + e.javaClass.name + ": " + e.message)
            false
        }

    }

    private fun handleTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cancelContainerAnimation()
                lastY = event.rawY
                lastHeight = settingsContainer.height.toFloat()
                tracking = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (tracking) {
                    animateContainer()
                }
                tracking = false
            }
            else ->
                if (tracking) {
                    val currentY = event.rawY
                    // Moving up gives a positive delta: going from Y 800 to 780 grows the panel by
                    // 20 px.
                    resizeContainer(lastY - currentY)
                    lastY = currentY
                }
        }

        return tracking
    }

    private fun measureContainer() {
        if (mContainerHeight > 0f) {
            return
        }
        if (settingsContainer.measuredHeight <= 0) {
            // When the panel has not been laid out yet, measure it with a very wide exact width
            // and an unbounded height to get the height its content wants.
            val screenWidth = View.MeasureSpec.makeMeasureSpec(1000000000, View.MeasureSpec.EXACTLY)
            val screenHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            settingsContainer.measure(screenWidth, screenHeight)
        }
        mContainerHeight = settingsContainer.measuredHeight.toFloat()
    }

    private fun resizeContainer(deltaY: Float) {
        setHeight(Math.max(lastHeight + deltaY, 0f))
    }

    private fun setHeight(newHeight: Float) {
        if (newHeight >= mContainerHeight) {
            if (lastHeight < mContainerHeight) {
                arrowView.setImageResource(R.drawable.ic_pick_down)
            }
            lastHeight = mContainerHeight
        } else {
            if (lastHeight >= mContainerHeight) {
                arrowView.setImageResource(R.drawable.ic_pick_up)
            }
            lastHeight = newHeight
        }

        val layoutParams = settingsContainer.layoutParams
        layoutParams.height = lastHeight.toInt()
        settingsContainer.layoutParams = layoutParams
    }


    private fun animateContainer() {
        val startValue = lastHeight
        // With a full height of 400 px, a release at 250 opens the panel to 400 and a release at
        // 150 closes it to 0.
        val endValue = if (lastHeight >= mContainerHeight * 0.5f) mContainerHeight else 0f

        val distance = Math.abs(endValue - startValue)
        // The snap moves at a constant 200 px per second, so a 150 px snap lasts 750 ms.
        val duration = (distance / ANIMATION_VELOCITY * 1000f).toLong()

        settingsContainer.animate()
                .setUpdateListener { animation -> setHeight(startValue + animation.animatedFraction * (endValue - startValue)) }
                .setDuration(duration)
                .start()
    }

    private fun cancelContainerAnimation() {
        settingsContainer.animate().cancel()
    }

    companion object {
        private const val LOGTAG = "Face-Ex"

        private const val ANIMATION_VELOCITY = 200f
    }

}
