/*
 * Maps a program's remote id to a drawable named with the prog_ prefix and decodes that drawable
 * into a Bitmap. getProgramImageBitmap resolves the resource id through getProgramImageResource,
 * which looks the name up at runtime and uses the default icon's drawable when no name matches.
 */
package com.cysavio.facefitness.app.ui.main.progs.vmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

const val DEFAULT_ICON = "program_000027"

const val ICON_RESOURCE_PREFIX = "prog_"

/**
 * take it from local resources, according to id.
 * falls back to the default icon when there is no resource for the id.
 */
internal fun getProgramImageResource(appContext: Context, programRemoteID: String): Int {

    // Lowercased before lookup, so "PROGRAM_1" is searched as prog_program_1, matching Android's
    // lowercase resource names.
    val id = programRemoteID.lowercase()
    // One specific id is redirected to the default icon before any lookup.
    val remoteID = if (id == "program_000051") DEFAULT_ICON else id

    val imageResourceID = appContext.resources.getIdentifier(
        ICON_RESOURCE_PREFIX + remoteID,
        "drawable",
        appContext.packageName
    )
    // getIdentifier returns 0 when no drawable has the built name, which is what triggers the
    // second lookup.
    return if (imageResourceID == 0) {
        appContext.resources.getIdentifier(
            ICON_RESOURCE_PREFIX + DEFAULT_ICON,
            "drawable",
            appContext.packageName
        )
    } else {
        imageResourceID
    }
}

internal fun getProgramImageBitmap(appContext: Context, programRemoteID: String): Bitmap {
    val programImageResource = getProgramImageResource(appContext, programRemoteID)

    val picture = BitmapFactory.decodeResource(appContext.resources, programImageResource)

    return picture
}
