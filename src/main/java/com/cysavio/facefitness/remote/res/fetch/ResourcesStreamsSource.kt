/*
 * Serves fitness data streams from resources bundled with the app. Exercise and program data come
 * from raw resources, and media files come from assets. Display strings come from string resources
 * looked up by name. An unknown media or string ID is reported as IllegalArgumentException.
 */
package com.cysavio.facefitness.remote.res.fetch

import android.content.Context
import com.cysavio.facefitness.domain.common.src.FitnessStreamsSource
import com.cysavio.facefitness.remote.R
import java.io.File
import java.io.IOException
import java.io.InputStream

internal class ResourcesStreamsSource(

        private val appContext: Context) : FitnessStreamsSource {

    override val id: Byte get() = 0

    override fun exercises(): InputStream =
            appContext.resources.openRawResource(R.raw.exercises)


    override fun programs(): InputStream =
            appContext.resources.openRawResource(R.raw.programs)


    override fun media(id: String): InputStream {

        val lastDotIndex = id.lastIndexOf('.')
        val baseName = if (lastDotIndex < 0) id else id.substring(0, lastDotIndex)

        // The asset folder is chosen from the file name without its extension
        val folderName = when {

            // The match ignores case, and the extension is dropped before matching. For example,
            // "Program_1.webp" has the base name "Program_1" and opens "prog/Program_1.webp".
            baseName.startsWith("program_", true) -> "prog"

            // "ex1_video.m4v" matches here because ".m4v" is stripped first. A name that matches
            // neither branch goes to the "exlayer" folder.
            baseName.endsWith("_video", true) -> "exvideo"

            else -> "exlayer"
        }
        val assetPath = "$folderName${File.separator}$id"

        try {
            return openAsset(appContext, assetPath)

        } catch (e: IOException) {
            // A missing asset is reported as a bad ID rather than as an I/O failure.
            throw IllegalArgumentException("Unknown media: $id", e)
        }
    }

    override fun string(id: String): String =
            stringByName(appContext, id)
                    ?: throw IllegalArgumentException("Unknown string ID: $id")

    override val isOnline: Boolean get() = false
}
