/*
 * Opens a file from the app's bundled assets by its relative path.
 */
package com.cysavio.facefitness.remote.res.fetch

import android.content.Context
import java.io.InputStream

internal fun openAsset(appContext: Context, path: String): InputStream =
        appContext.assets.open(path)
