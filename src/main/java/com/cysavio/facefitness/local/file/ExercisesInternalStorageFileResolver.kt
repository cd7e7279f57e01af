/*
 * Implements ExercisesFileResolver's cleanup by recursively deleting the "ex" directory under the
 * app's internal files directory.
 */
package com.cysavio.facefitness.local.file

import android.content.Context
import com.cysavio.facefitness.domain.common.file.ExercisesFileResolver

class ExercisesInternalStorageFileResolver(
        private val appContext: Context
) : ExercisesFileResolver {

    companion object {
        private const val DIRNAME_LEGACY = "ex"
    }

    override fun cleanUnused() {
        cleanLegacyFiles(appContext, DIRNAME_LEGACY)
    }
}
