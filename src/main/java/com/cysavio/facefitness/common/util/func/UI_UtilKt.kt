package com.cysavio.facefitness.common.util.func

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.cysavio.facefitness.common.view.big_image.BigImageView
import java.util.Locale
import kotlin.math.roundToInt

private val cachedDisplayMetrics = DisplayMetrics()

/**
 * Returns [DisplayMetrics] for this [Activity].
 *
 * @param includingNavigationBar if `true`, metrics will correspond to the whole screen. If `false`,
 * it's likely to exclude the screen space that is currently occupied by the navigation bar.
 * @param allowCache if `true`, a shared [DisplayMetrics] instance is filled and returned.
 */
fun Activity.metrics(
        includingNavigationBar: Boolean = false
        , allowCache: Boolean = true
): DisplayMetrics {
    // The cached instance is shared and refilled by each cached call, so an earlier result changes
    // under its holder.
    val metrics = if (allowCache) cachedDisplayMetrics else DisplayMetrics()

    windowManager.defaultDisplay.also {
        if (includingNavigationBar)
            it.getRealMetrics(metrics)
        else
            it.getMetrics(metrics)
    }
    return metrics
}

/**
 * Modifies parameters of this layout in such a way that child will fill almost all
 * the area of the parent while maintaining given [desiredAspect] ratio.
 */
fun FrameLayout.LayoutParams.toMiddleWithAspectRatioRespect(
        parentWidth: Int
        , parentHeight: Int
        , desiredAspect: Double
): FrameLayout.LayoutParams {
    val width: Int
    val height: Int

    // A parentHeight of 0 makes this aspect infinite, so the first branch is taken.
    val parentAspect: Double = parentWidth.toDouble() / parentHeight

    // Both branches fit the child inside the parent, so the margins are never negative. For a
    // 1000x500 parent at aspect 1.5, the child is 750x500 with 125 px side margins.
    if (parentAspect >= desiredAspect) {
        // If parent is as or even more wide than our desired aspect, cropping excessive width:
        height = parentHeight
        width = (height * desiredAspect).toInt()
    } else {
        // From the other hand, if it is so narrow that adjusting one dimension to our desired
        // aspect won't allow it to fill the whole parent, we'll extend another dimension:
        width = parentWidth
        height = (width / desiredAspect).toInt()
    }

    // Centrally cropping whatever excess:
    leftMargin = (parentWidth - width) / 2
    // An odd leftover loses a pixel: a 101 px gap gives 50 on each side.
    rightMargin = (parentWidth - width) / 2
    topMargin = (parentHeight - height) / 2
    bottomMargin = (parentHeight - height) / 2

    return this
}

fun TextView.uppercase() {
    text = text.toString()
            .toUpperCase(Locale.getDefault())
}

/**
 * Triggers [View.measure] on this [View] if its dimensions are undetermined
 * due to the lack of parent layout.
 */
fun View.measureIfNeeded() {
    // The product is at most 0 when either side is unmeasured. measure(0, 0) passes UNSPECIFIED
    // specs, so the view takes its wanted size.
    if (measuredWidth * measuredHeight <= 0) {
        measure(0, 0)
    }
}

inline fun View.withValidDimensions(
        crossinline action: View.(left: Int, top: Int, right: Int, bottom: Int) -> Unit
) {
    // If the view is already laid out, the action runs at once; otherwise it waits for the next
    // layout pass.
    if (width > 0 && height > 0)
        action(left, top, right, bottom)
    else
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself first, so the action runs only once and receives the
                // new bounds.
                v.removeOnLayoutChangeListener(this)
                v.action(left, top, right, bottom)
            }
        })
}

fun Activity.hideSystemBars(hideStatusBar: Boolean = true) {
    window.decorView.let {
        val systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or (
                if (hideStatusBar) View.SYSTEM_UI_FLAG_FULLSCREEN else 0)
        it.systemUiVisibility = systemUiVisibility
        // Re-applies the flags whenever the system shows the bars again
        it.setOnSystemUiVisibilityChangeListener { _ -> it.systemUiVisibility = systemUiVisibility }
    }
}

fun Context.navigationBarHeight(metrics: DisplayMetrics): Int {
    return with(resources) {
        @Suppress("DiscouragedApi")
        val resId = getIdentifier("navigation_bar_height", "dimen", "android")
        (
                if (resId == 0)
                    48 * metrics.density // Hardcoded default nav bar height in case of an error
                else
                    getDimensionPixelSize(resId)
                        .toFloat()
                ).toInt()
    }
}

fun View.almostFillHorizontally(parentWidth: Int) {
    // A 1080 px parent gives a 972 px minimum width.
    minimumWidth = (parentWidth * .90f).toInt()
}

fun View.almostFillHorizontally(
        parentActivity: Activity,
        allowCachedMetrics: Boolean = true
) = almostFillHorizontally(
        parentActivity.metrics(allowCache = allowCachedMetrics)
                .widthPixels
)

fun Window.setTransparentBackground() = setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

/**
 * Makes text fill only [desiredWidth].
 *
 * @param maxTextSize Maximum allowed text size (in PX).
 * @return the applied text size (in PX)
 */
fun TextView.expandText(
        desiredWidth: Float,
        maxTextSize: Float = Float.POSITIVE_INFINITY
): Float {
    if (measuredWidth <= 0) {
        measure(0, 0)
    }
    // Text size scales with the width ratio: 40 px text measuring 200 px, aimed at 300 px, becomes
    // 60 px. If the width is still 0, the ratio is infinite and only maxTextSize bounds it.
    val newTextSize = (desiredWidth / measuredWidth * textSize)
            .coerceAtMost(maximumValue = maxTextSize)
    setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
    // The view width is set 4% above desiredWidth: 300 becomes 312.
    layoutParams = layoutParams.also { it.width = (desiredWidth * 1.04f).roundToInt() }
    return newTextSize
}

/**
 * Scales this [ImageView] so that it keeps the [desiredHeight] while still being at least
 * [minWidth] wide; if it isn't, the height is recalculated from [minWidth] and [imageAspect].
 */
fun ImageView.scaleToHeightAndAlignToStart(
        desiredHeight: Int,
        imageAspect: Float,
        minWidth: Int = 0
) {
    // At height 100 and aspect 1.5 the width is 150. With minWidth 200, the size becomes 200x133.
    val calculatedWidth = (desiredHeight * imageAspect).toInt()
    val (width, height) = if (calculatedWidth >= minWidth)
        calculatedWidth to desiredHeight
    else
        minWidth to (minWidth / imageAspect).toInt()

    scaleType = ImageView.ScaleType.CENTER_CROP

    layoutParams = layoutParams.also {
        it.width = width
        it.height = height
    }
}

fun BigImageView.applyColorOnRenderAttempt(
        @AttrRes successColorAttr: Int,
        @AttrRes failureColorAttr: Int,
        applyColor: (Int) -> Unit
) {
    // The color attribute is resolved against the current theme on every render attempt.
    setOnRenderAttemptListener { successfully ->
        val colorAttr = if (successfully) successColorAttr else failureColorAttr
        applyColor(context.themeColor(colorAttr))
    }
}

fun Animation.setOnFinishListener(onFinish: () -> Unit) {
    // An Animation holds a single listener, so this replaces any listener set before.
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            onFinish()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })
}

/**
 * Applies [CharSequence.clearWhitespaces] to the [TextView.getText] of this [TextView].
 */
fun TextView.clearWhitespaces() {
    text = text?.clearWhitespaces()
}

@ColorInt
fun colorWithAlpha(@ColorInt color: Int, alpha: Byte) = alpha.toInt() shl 24 or (color and 0x00_FFFFFF)
