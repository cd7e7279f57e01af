package com.cysavio.facefitness.local.db.view

import java.util.Calendar

/**
 * A candidate key view that can be used to find a program by its two keys
 */
class ProgramCombinedKeyView(

    val remoteID: String,

    val localID: Int,

    val startDate: Calendar?

)
