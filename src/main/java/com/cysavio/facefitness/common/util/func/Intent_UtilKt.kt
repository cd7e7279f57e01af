/*
 * Opens external screens (store listing, mail chooser, app settings and browser) through implicit
 * intents. Every helper except openBrowser goes through startActivitySafe, which logs a missing
 * handler instead of crashing. openBrowser shows a toast in that case.
 */
package com.cysavio.facefitness.common.util.func

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.widget.Toast

private const val LOGTAG = "IntentUtil"

fun openGooglePlay(context: Context) {
    // The market: scheme needs an installed store app, and with none the only result is a log
    // line.
    val googlePlayUri = Uri.parse("market://details?id=${context.packageName}")

    context.startActivitySafe(Intent(Intent.ACTION_VIEW, googlePlayUri))
}

fun openMailClient(context: Context, dialogTitle: String, receivers: Array<String>) {
    // SENDTO with a bare mailto: URI limits the handlers to mail apps, and the recipients go in
    // EXTRA_EMAIL.
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, receivers)
    }

    context.startActivitySafe(Intent.createChooser(intent, dialogTitle))
}

fun openMailClient(context: Context, dialogTitle: String, receiver: String) {
    openMailClient(context, dialogTitle, arrayOf(receiver))
}

@SuppressLint("QueryPermissionsNeeded")
fun openApplicationSettings(context: Context) {
    Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A package:<name> URI opens the settings details screen for this same app.
        data = Uri.fromParts("package", context.packageName, null)
    }.also { settingsIntent ->
        context.startActivitySafe(settingsIntent)
    }
}

fun openBrowser(context: Context, link: String) {
    val uri = Uri.parse(link)
    val intent = Intent(Intent.ACTION_VIEW, uri)

    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, "Activity not found", Toast.LENGTH_LONG).show()
    }
}

/**
 * Only ActivityNotFoundException is caught, so other exceptions still propagate to the caller.
 */
private fun Context.startActivitySafe(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Log.e(LOGTAG, "Cannot startActivity")
    }
}
