/*
 * Implements ProgramsFileResolver's cleanup by recursively deleting the "prog" directory in the
 * app's internal files directory.
 */
package com.cysavio.facefitness.local.file

import android.content.Context
import com.cysavio.facefitness.domain.common.file.ProgramsFileResolver

class ProgramInternalStorageFileResolver(
        private val appContext: Context
) : ProgramsFileResolver {

    companion object {
        private const val DIRNAME = "prog"
    }

    override fun cleanUnused() {
        cleanLegacyFiles(appContext, DIRNAME)
    }
}
