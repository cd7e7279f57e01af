/*
 * Looks up a string resource in the app package by the lowercased name and returns null when no
 * such resource exists.
 */
package com.cysavio.facefitness.remote.res.fetch

import android.content.Context

internal fun stringByName(
        context: Context,
        name: String
): String? {

    val resourceName = name.toLowerCase()

    val resourceId = context.resources.getIdentifier(resourceName, "string", context.packageName)

    return if (resourceId == 0) null else context.getString(resourceId)
}
