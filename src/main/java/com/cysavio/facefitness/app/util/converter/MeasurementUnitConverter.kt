/*
 * Converts between pixels, dp, sp and points using the system display metrics, not any per-context
 * configuration.
 */
package com.cysavio.facefitness.app.util.converter

import android.content.res.Resources

/**
 * 160 dpi is the dp baseline: at 480 dpi, 300 pixels gives 300*160/480 = 100 dp.
 */
fun convertPixelsToDps(pixels: Int): Float {
    return pixels * 160f / Resources.getSystem().displayMetrics.densityDpi
}

fun convertDpsToPixels(dps: Float): Int {
    return (dps * Resources.getSystem().displayMetrics.densityDpi / 160f).toInt()
}

fun convertPixelsToSp(pixels: Float): Float {
    val scaledDensity = Resources.getSystem().displayMetrics.scaledDensity
    return pixels / scaledDensity
}

fun convertSpToPixels(sp: Float): Float {
    val scaledDensity = Resources.getSystem().displayMetrics.scaledDensity
    return sp * scaledDensity
}

/**
 * A point is 1/72 inch, so at 144 dpi, 144 pixels gives 72 points.
 */
fun convertPixelsToPoint(pixels: Float): Float =
    pixels * 72 / Resources.getSystem().displayMetrics.densityDpi
fun convertPointToPixels(points: Float): Float =
    points / 72 * Resources.getSystem().displayMetrics.densityDpi
fun convertPointToSp(points: Float): Float =
    points / 72 * Resources.getSystem().displayMetrics.densityDpi / Resources.getSystem().displayMetrics.scaledDensity
