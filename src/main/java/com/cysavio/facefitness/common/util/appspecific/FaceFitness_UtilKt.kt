/*
 * Reports failures: logError writes one error log line, while showError and showUnknownError show
 * a modal dialog with an OK button.
 */
package com.cysavio.facefitness.common.util.appspecific

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.cysavio.facefitness.common.R

fun logError(subtag: String, exc: Throwable) {
    // The tag becomes Face-<subtag>, and only the class name and message are logged, with no stack
    // trace.
    Log.e("Face-$subtag", "${exc.javaClass.name}: ${exc.message}")
}

fun showError(context: Context, title: String, message: String) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.ok) { di, _ -> di.dismiss() }
        .show()
}

fun showUnknownError(context: Context, message: String) {
    showError(context, context.getString(R.string.unknown_error_title), message)
}
