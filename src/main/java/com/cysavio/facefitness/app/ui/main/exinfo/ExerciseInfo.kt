/*
 * Display data for the info sheet: the common exercise model fields plus the exercise id, which
 * the presenter compares to decide whether to speak.
 */
package com.cysavio.facefitness.app.ui.main.exinfo

import com.cysavio.facefitness.app.interact.common.ExerciseCommonModel

class ExerciseInfo(
        val exerciseId: Int,
        number: Short,
        totalNumber: Short,
        title: String,
        description: String,
        introLayerDrawableIds: List<Int>,
        repeatsOrTimeString: String
) : ExerciseCommonModel(
        number, totalNumber, title, description, introLayerDrawableIds, repeatsOrTimeString)
