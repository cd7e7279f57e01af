/*
 * Turns an exercise's layer file names into drawable resource IDs for its stacked intro image,
 * always starting with the base face drawable.
 */
package com.cysavio.facefitness.local.repo.ex

import android.content.Context
import android.util.Log
import java.util.Locale

import com.cysavio.facefitness.domain.common.file.ExercisesFileResolver
import com.cysavio.facefitness.local.R

private const val RESOURCE_NAME_PREFIX = "exlayer_"

class IntroImageBuilder(private val appContext: Context,
                        private val resolver: ExercisesFileResolver) {

    fun getLayers(srcID: Byte, layerFilenames: List<String>): List<Int> {
        // The base face comes first, so a list with no resolvable layers still holds one entry.
        val layersList = mutableListOf(R.drawable.female_face)
        layerFilenames.forEach { filename ->
            val layerDrawableRes = layerDrawableRes(filename)
            // getIdentifier returns 0 when no such drawable exists; the layer is logged and
            // skipped.
            if (layerDrawableRes == 0) {
                Log.e("Face-Layer", "Couldn't find intro layer $filename")
                return@forEach
            }
            layersList.add(layerDrawableRes)
        }
        return layersList
    }

    // Maps a layer file name to a drawable resource: extension dropped, lower-cased, prefixed
    private fun layerDrawableRes(layerFilename: String): Int {
        // For example "Smile.PNG" becomes "exlayer_smile"; a name without a dot makes substring
        // throw.
        val name = layerFilename.substring(0, layerFilename.lastIndexOf('.')).toLowerCase(Locale.ROOT)
        return appContext.resources.getIdentifier(RESOURCE_NAME_PREFIX + name,
                "drawable", appContext.packageName)
    }
}
