/*
 * Pairs a program with its progress. A program counts as active once it has a last activity date.
 */
package com.cysavio.facefitness.local.db.view

import com.cysavio.facefitness.local.db.entity.ProgramEntity

class ProgramWithProgressView(

    val program: ProgramEntity,

    val progress: Float

) {

    fun isActive() = program.lastActivityDate != null

}
