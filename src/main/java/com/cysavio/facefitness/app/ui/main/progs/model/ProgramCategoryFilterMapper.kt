/*
 * Maps a program category to its drawable. Face gets a fixed image, Specific uses the
 * exercise-category lookup, and any other category gets 0.
 */
package com.cysavio.facefitness.app.ui.main.progs.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.annotation.DrawableRes

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.welcome.step_categories.option.getExerciseCategoryImageResource
import com.cysavio.facefitness.domain.prog.ProgramCategory

@DrawableRes
fun getProgramCategoryImageResource(
    category: ProgramCategory
) = when (category) {
    is ProgramCategory.Face -> R.drawable.female_all
    is ProgramCategory.Specific -> getExerciseCategoryImageResource(category.value)
    else -> 0
}

fun getProgramCategoryImageBitmap(
    appContext: Context,
    category: ProgramCategory
): Bitmap {
    // The resource comes from getProgramCategoryImageResource, so both functions agree. Each call
    // decodes a new Bitmap at the density of the app resources.
    @DrawableRes val imageRes = getProgramCategoryImageResource(category)
    return BitmapFactory.decodeResource(appContext.resources, imageRes)
}
