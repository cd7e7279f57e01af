/*
 * Runs an endless slideshow with two ImageViews that take turns: each view moves right to center,
 * then center to left, then jumps back to the right edge. The views start one step apart, so one
 * enters while the other leaves. Slides must be added before start.
 */
package com.cysavio.facefitness.common.util.anim

import android.animation.Animator
import android.widget.ImageView

/**
 * Designed to slide in and out from right to left using own intervals
 */
class AutoSlideShowAnimator(
    private val target1: ImageView,
    private val target2: ImageView,
    private val transitionDistance: Int,
    private val transitionDuration: Long
) {

    private val ratios = intArrayOf(+1, 0, -1)// 1 = right of the screen, 0 = center screen, -1 = left of the screen

    /*
     * True if images should change when image appear and disappear
     * False if image should change just when disappear
     */
    private val imageChangeFlags = booleanArrayOf(true, false, true)
    private val imageIds = mutableListOf<Int>()

    fun addSlide(imageResId: Int): AutoSlideShowAnimator {
        imageIds.add(imageResId)
        return this
    }

    fun start() {
        // Each view takes its first image by its own index, so two are needed.
        if (imageIds.size < 2) error("Add at least 2 slides")

        animate(target = target1, indexFrom = 0, indexImage = 0)
        animate(target = target2, indexFrom = 1, indexImage = 1)
    }

    private fun animate(target: ImageView, indexFrom: Int, indexImage: Int) {
        // Example: with distance 300, indexFrom 0 moves 300 to 0 and indexFrom 1 moves 0 to -300.
        val startTranslation = ratios[indexFrom] * transitionDistance
        val indexTill = (indexFrom + 1) % ratios.size
        val endTranslation = ratios[indexTill] * transitionDistance

        target.setImageResource(imageIds[indexImage])
        target.translationX = startTranslation.toFloat()

        val animator = target.animate()
        animator
            .translationX(endTranslation.toFloat())
            .setDuration(transitionDuration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animator.setListener(null)//otherwise keeps on running itself

                    // Modulo two keeps indexFrom at 0 or 1, so -1 is only ever an end position;
                    // the next animate resets translationX to +1 times distance.
                    val nextFrom = (indexFrom + 1) % (ratios.size - 1)
                    // Only a step ending at the left changes the image, by two, so with 4 slides
                    // target1 cycles 0, 2 and target2 cycles 1, 3.
                    val nextImage = if (imageChangeFlags[indexTill]) {
                        (indexImage + 2) % imageIds.size
                    } else {
                        indexImage
                    }

                    animate(target, nextFrom, nextImage)
                }

                override fun onAnimationCancel(animation: Animator) {
                    TODO("Not yet implemented")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    TODO("Not yet implemented")
                }
            })
            .start()
    }
}
