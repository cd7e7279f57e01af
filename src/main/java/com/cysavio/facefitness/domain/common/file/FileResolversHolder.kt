/*
 * Bundles one programs file resolver and one exercises file resolver into a single holder.
 */
package com.cysavio.facefitness.domain.common.file

class FileResolversHolder(
    val programsResolver: ProgramsFileResolver,
    val exercisesResolver: ExercisesFileResolver
)
