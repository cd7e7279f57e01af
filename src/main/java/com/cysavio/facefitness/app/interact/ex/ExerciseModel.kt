/*
 * Builds the display model for one exercise by passing its number, total count, title, description
 * and intro drawables to ExerciseCommonModel, plus a value computed by timeOrRepeatsString from
 * the context, time, repeats and approaches.
 */
package com.cysavio.facefitness.app.interact.ex

import android.content.Context

import com.cysavio.facefitness.app.interact.common.ExerciseCommonModel

class ExerciseModel(
        appContext: Context,
        number: Short,
        totalNumber: Short,
        title: String,
        description: String,
        introLayerDrawableIds: List<Int>,
        repeats: Short,
        approaches: Short,
        time: Short?
) : ExerciseCommonModel(
        number,
        totalNumber,
        title,
        description,
        introLayerDrawableIds,
        timeOrRepeatsString(appContext, time, repeats, approaches)
)
