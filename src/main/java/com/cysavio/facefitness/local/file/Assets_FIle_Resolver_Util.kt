/*
 * Deletes a named directory, with its contents, under the app's files directory.
 */
package com.cysavio.facefitness.local.file

import android.content.Context
import java.io.File

fun cleanLegacyFiles(
        appContext: Context,
        directoryName: String
) {
    File(appContext.filesDir, directoryName).deleteRecursively()
}
