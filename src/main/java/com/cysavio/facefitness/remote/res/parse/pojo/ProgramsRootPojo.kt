/*
 * Root of the programs JSON. submitSourceID passes one source ID to every contained program, each
 * of which accepts it only once.
 */
package com.cysavio.facefitness.remote.res.parse.pojo

import com.google.gson.annotations.SerializedName

internal class ProgramsRootPojo(@field:SerializedName("version")
val version: Int,
@field:SerializedName("programs")
val programs: List<ProgramPojo>) {

fun submitSourceID(srcID: Byte) {
    programs.forEach { it.submitSourceID(srcID) }
}
}
