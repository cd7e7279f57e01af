/*
 * Extension helpers over the Android framework for theme-attribute lookups, toolbar setup,
 * cross-faded image changes, density conversion, vibration, activity navigation and asset URIs.
 * The three attribute getters each resolve the attribute through getResourceIdFromAttr before the
 * ordinary resource lookup. The image helpers funnel into setImageDrawableWithAnimation, which
 * builds the cross-fade.
 */
package com.cysavio.facefitness.common.util.func

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.util.TypedValue
import android.widget.ImageView
import android.widget.SeekBar
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import java.io.Serializable

fun Context.resourceColor(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

fun AppCompatActivity.setToolbar(toolbar: Toolbar, actionbarInitializer: (ActionBar) -> Unit) {
    setSupportActionBar(toolbar)
    // The toolbar's navigation icon acts like the system back action.
    toolbar.setNavigationOnClickListener { onBackPressed() }
    // setSupportActionBar has just installed the toolbar, which the !! relies on.
    actionbarInitializer(supportActionBar!!)
}

fun Context.getColorFromAttr(@AttrRes attributeId: Int): Int = ContextCompat.getColor(this, getResourceIdFromAttr(attributeId))

fun Context.getDrawableFromAttr(@AttrRes attributeId: Int): Drawable? = ContextCompat.getDrawable(this, getResourceIdFromAttr(attributeId))

fun Context.getStringFromAttr(@AttrRes attributeId: Int): String = getString(getResourceIdFromAttr(attributeId))

fun Context.getResourceIdFromAttr(@AttrRes attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    // resourceId keeps its default of 0 when the attribute cannot be resolved.
    return typedValue.resourceId
}

fun SeekBar.setAnimatedProgress(progress: Int) {
    this.setProgress(progress, true)
}

fun ImageView.setImageResourceWithAnimation(@DrawableRes drawableRes: Int?, duration: Int = 450) {
    // A null resource clears the image at once, with no animation.
    if (drawableRes != null) {
        val dstDrawable = ContextCompat.getDrawable(context, drawableRes)!!
        setImageDrawableWithAnimation(dstDrawable, duration)
    } else {
        setImageDrawable(null)
    }
}

/**
 * Crossfade draw animation
 */
fun ImageView.setImageResourceWithAnimation(@DrawableRes drawableRes: Int, duration: Int = 300) {
    val dstDrawable = ContextCompat.getDrawable(context, drawableRes)!!
    setImageDrawableWithAnimation(dstDrawable, duration)
}

/**
 * Crossfade drawable animation
 */
fun ImageView.setImageDrawableWithAnimation(drawable: Drawable, duration: Int = 300) {
    val srcDrawable = this.drawable
    // With nothing currently shown there is nothing to fade from, so the new drawable is set
    // directly.
    if (srcDrawable == null) {
        setImageDrawable(drawable)
    } else {
        // Layer 0 holds the old drawable and layer 1 the new one, and cross-fade also fades the
        // old one out instead of drawing the new one over it.
        val trDrawable = TransitionDrawable(arrayOf(srcDrawable, drawable))
        trDrawable.isCrossFadeEnabled = true
        setImageDrawable(trDrawable)
        trDrawable.startTransition(duration)
    }
}

fun Int.toPx(context: Context): Int {
    // The result is truncated: 10 at density 2.75 gives 27.5, returned as 27.
    return (this * context.resources.displayMetrics.density).toInt()
}

fun Int.toDp(context: Context): Int {
    // This also truncates: 27 at density 2.75 gives 9.8, returned as 9, so toPx and toDp do not
    // round-trip exactly.
    return (this / context.resources.displayMetrics.density).toInt()
}

fun Context.vibrate(duration: Long) {
    val vibrator = ContextCompat.getSystemService(this, Vibrator::class.java)
    if (vibrator == null) {
        Log.w("AndroidUtil", "Cannot get system Vibrator")
        return
    }
    vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
}

fun Activity.moveTo(activityClass: Class<out Activity>) {
    startActivity(Intent(applicationContext, activityClass))
    // The current activity is finished, so pressing back does not return to it.
    finish()
}

fun Activity.moveToWithExtra(activityClass: Class<out Activity>, dayNumber: Int?) {
    val intent = Intent(applicationContext, activityClass)
    // The cast picks the Serializable overload, so a null day number can be stored under this key,
    // and unlike moveTo the caller stays open.
    intent.putExtra("dayNumberPersonal", dayNumber as Serializable?)
    startActivity(intent)
}

fun assetUri(filename: String): Uri? {
    val assetPath = "file:///android_asset/$filename"

    return try {
        Uri.parse(assetPath)
    } catch (ex: Exception) {
        null
    }
}
