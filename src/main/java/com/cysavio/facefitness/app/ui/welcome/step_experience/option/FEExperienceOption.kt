/*
 * Bundles an experience answer with its decoded emoticon bitmap and two label variants, plain and
 * highlighted. This lets the list swap label text on selection without reloading resources.
 */
package com.cysavio.facefitness.app.ui.welcome.step_experience.option

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.core.text.HtmlCompat

import com.cysavio.facefitness.common.domain.entity.FacialExercisesExperience

class FEExperienceOption(
        val experience: FacialExercisesExperience,
        val emoticon: Bitmap,
        val regularText: CharSequence,
        val selectedText: CharSequence
) {
    companion
    object {

        /**
         * Decodes the bitmap and reads the string on the calling thread. The selected variant
         * wraps the same string in a colored span and parses it as HTML with flags 0.
         */
        fun decode(
                experience: FacialExercisesExperience,
                appContext: Context,
                emoticonRes: Int,
                textRes: Int
        ) = FEExperienceOption(
                experience = experience,
                emoticon = BitmapFactory.decodeResource(appContext.resources, emoticonRes),
                regularText = appContext.getString(textRes),
                selectedText = appContext.getString(textRes)
                        .let { html -> """<span style="color:#F49CA5">$html</span>""" }
                        .let { html -> HtmlCompat.fromHtml(html, 0) }
        )
    }
}
