package com.cysavio.facefitness.local.db.view

/**
 * A candidate key view that can be used to find an exercise by its two keys
 */
class ExerciseCombinedKeyView(

    val remoteID: String,

    val localID: Int

)
