/*
 * Declares one operation, cleanUnused, which takes no arguments and returns nothing.
 */
package com.cysavio.facefitness.domain.common.file

interface ExercisesFileResolver {
    fun cleanUnused()
}
