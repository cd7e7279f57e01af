/*
 * Helpers that turn an asset path into a file URL and read an article's localized title text from
 * the app assets.
 */
package com.cysavio.facefitness.article.common

import android.content.Context
import android.util.Log
import com.cysavio.facefitness.domain.article.Article
import java.io.IOException
import java.util.Locale

fun assetUrl(filename: String) = "file:///android_asset/$filename"

fun Article.title(appContext: Context): String {
    val locale = Locale.getDefault()
    val filename = argumentUrl(locale, titleArgumentIndex)
    try {
        return if (filename != null) {
            appContext.assets.open(filename).use {
                it.readBytes().toString(Charsets.UTF_8)
            }
        } else ""
    } catch (e: IOException) {
        // A read failure is logged and an empty title is returned, just as when the title file is
        // excluded for the locale.
        Log.e("Face-Article", "Failed to read title of $folderUrl: ${e.message}")
        return ""
    }
}
