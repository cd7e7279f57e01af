/*
 * Contract for an image animation that runs between start and stop.
 */
package com.cysavio.facefitness.monet.ui.sub.milk

import android.widget.ImageView

interface SubscriptionScreenAnimator {

    fun start(target: ImageView, screenHeight: Int)

    fun stop()

}
