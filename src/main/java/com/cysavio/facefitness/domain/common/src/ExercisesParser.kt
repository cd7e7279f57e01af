/*
 * Turns an input stream into a list of Exercise objects, given the source's byte id.
 */
package com.cysavio.facefitness.domain.common.src

import com.cysavio.facefitness.domain.ex.ex.Exercise
import java.io.InputStream

interface ExercisesParser {
    fun parse(istream: InputStream, srcID: Byte): List<Exercise>
}
