/*
 * Reads the HurryUpBackgroundView styleable attributes into an existing params object. Each
 * attribute falls back to the value dest already holds, so unset attributes keep the defaults.
 */
package com.cysavio.facefitness.monet.view.hurry_back

import android.content.Context
import android.util.AttributeSet

import com.cysavio.facefitness.monet.R

object HurryUpBackgroundParser {
    fun parse(context: Context, src: AttributeSet, dest: HurryUpBackgroundParams) {
        val attrs = context.obtainStyledAttributes(src, R.styleable.HurryUpBackgroundView)

        // Dimensions arrive as pixel sizes and pass through the params setters, so a negative
        // value throws IllegalArgumentException.
        dest.circleSize = attrs.getDimensionPixelSize(
            R.styleable.HurryUpBackgroundView_circleSize, dest.circleSize
        )
        dest.circleDistance = attrs.getDimensionPixelSize(
            R.styleable.HurryUpBackgroundView_circleDistance, dest.circleDistance
        )
        dest.bottomLeftColor = attrs.getColor(
            R.styleable.HurryUpBackgroundView_bottomLeftColor, dest.bottomLeftColor
        )
        dest.topRightColor = attrs.getColor(
            R.styleable.HurryUpBackgroundView_topRightColor, dest.topRightColor
        )
        dest.circleColor = attrs.getColor(
            R.styleable.HurryUpBackgroundView_circleColor, dest.circleColor
        )

        // The TypedArray from obtainStyledAttributes must be recycled once it has been read.
        attrs.recycle()
    }
}
