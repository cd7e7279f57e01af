/*
 * Builds the three experience answers in display order: REGULARLY, LONG_TIME_AGO, then NEVER, each
 * paired with an emoticon drawable and an answer string. Every obtain call decodes the bitmaps
 * afresh through FEExperienceOption.decode, so repeated calls repeat the decoding work.
 */
package com.cysavio.facefitness.app.ui.welcome.step_experience.option

import android.content.Context

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.domain.entity.FacialExercisesExperience

class FEExperienceOptionsFactory(
        private val appContext: Context
) {
    /**
     * List order becomes adapter position order, so index 0 is REGULARLY and index 2 is NEVER.
     */
    fun obtain() = listOf(

            option(
                    experience = FacialExercisesExperience.REGULARLY,
                    emoticonRes = R.drawable.emoticon_cool,
                    textRes = com.cysavio.facefitness.app.R.string.onboard_step1_answer1
            ),
            option(
                    experience = FacialExercisesExperience.LONG_TIME_AGO,
                    emoticonRes = R.drawable.emoticon_thinking,
                    textRes = com.cysavio.facefitness.app.R.string.onboard_step1_answer2
            ),
            option(
                    experience = FacialExercisesExperience.NEVER,
                    emoticonRes = R.drawable.emoticon_shocked,
                    textRes = com.cysavio.facefitness.app.R.string.onboard_step1_answer3
            )
    )

    /**
     * Binds the stored application context, so the entries above only need to name their
     * resources.
     */
    private
    fun option(
            experience: FacialExercisesExperience,
            emoticonRes: Int,
            textRes: Int
    ) = FEExperienceOption.decode(
            experience = experience,
            appContext = appContext,
            emoticonRes = emoticonRes,
            textRes = textRes
    )
}
