/*
 * Turns an input stream into a list of Program objects, given the source's byte id.
 */
package com.cysavio.facefitness.domain.common.src

import com.cysavio.facefitness.domain.prog.Program
import java.io.InputStream

interface ProgramsParser {
    fun parse(istream: InputStream, srcID: Byte): List<Program>
}
