/*
 * Reads pixel dimensions, integers and this app's own package info from a Context or Fragment.
 * Both version helpers go through packageInfo, which turns any lookup exception into null, so
 * callers get their default or null instead of a crash.
 */
package com.cysavio.facefitness.common.util.func

import android.content.Context
import android.content.pm.PackageInfo
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment

fun Context.dimen(@DimenRes resID: Int): Int = resources.getDimensionPixelSize(resID)

fun Fragment.dimen(@DimenRes resID: Int): Int = resources.getDimensionPixelSize(resID)

fun Context.integer(@IntegerRes resID: Int): Int = resources.getInteger(resID)

fun Fragment.integer(@IntegerRes resID: Int): Int = resources.getInteger(resID)

val Context.packageInfo: PackageInfo?
    get() = try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (_: Exception) {
        null
    }

fun Context.versionCode(defaultValue: Int): Int = packageInfo
    ?.let {
        // Narrows the long version code to Int, keeping only its low 32 bits.
        PackageInfoCompat.getLongVersionCode(it).toInt()
    }
    ?: defaultValue

fun Context.versionName(): String? = packageInfo?.versionName
