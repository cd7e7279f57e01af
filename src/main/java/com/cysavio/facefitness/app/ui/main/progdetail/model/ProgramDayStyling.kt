/*
 * Maps each ProgramDayHeader appearance to a fixed styling that holds theme attribute ids rather
 * than colors, turning them into colors only when a Theme is passed in. resolve returns one of
 * five shared instances, so every day with the same appearance gets the same object. A styling
 * either carries an icon (drawables for the day and for its play image) or carries progress (two
 * extra colors for a progress indicator), and callers tell them apart by type.
 */
package com.cysavio.facefitness.app.ui.main.progdetail.model

import android.content.res.Resources

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.common.util.func.themeColor
import com.cysavio.facefitness.local.repo.day.model.ProgramDayHeader

import java.util.Calendar

/**
 * Attribute ids are private so colors always come from backColor and foreColor against the current
 * theme; labelAsToday is true only for AVAILABLE and IN_PROGRESS.
 */
sealed class ProgramDayStyling(
    private val backAttribute: Int,
    private val foreAttribute: Int,
    val labelAsToday: Boolean
) {

    class ProgramDayStylingWithIcon(
        backAttribute: Int,
        foreAttribute: Int,
        labelAsToday: Boolean,
        val imageRes: Int,
        val playDayImage: Int
    ) : ProgramDayStyling(backAttribute, foreAttribute, labelAsToday)

    /**
     * Only IN_PROGRESS and RESTARTED resolve to this subtype, and ProgramModelFactory fetches a
     * progress value only for it.
     */
    class ProgramDayStylingWithProgress(
        backAttribute: Int,
        foreAttribute: Int,
        labelAsToday: Boolean,
        private val progressBackAttribute: Int,
        private val progressForeAttribute: Int
    ) : ProgramDayStyling(backAttribute, foreAttribute, labelAsToday) {

        /**
         * Each call looks the attribute up again via themeColor, so the result follows whichever
         * theme is passed.
         */
        fun progressBack(theme: Resources.Theme): Int = theme.themeColor(progressBackAttribute)

        fun progressFore(theme: Resources.Theme): Int = theme.themeColor(progressForeAttribute)
    }

    fun backColor(theme: Resources.Theme): Int = theme.themeColor(backAttribute)

    fun foreColor(theme: Resources.Theme): Int = theme.themeColor(foreAttribute)

    companion object {
        private val cachedCalendar = Calendar.getInstance()

        // Instances carry only ids and flags, so one object can back many rows.
        private val STYLING_LOCKED = ProgramDayStylingWithIcon(
            backAttribute = android.R.attr.textColorTertiary,
            foreAttribute = android.R.attr.windowBackground,
            labelAsToday = false,
            imageRes = R.drawable.ic_program_day_closed,
            playDayImage = R.drawable.ic_program_day_open_closed
        )

        private val STYLING_AVAILABLE = ProgramDayStylingWithIcon(
            backAttribute = R.attr.colorPrimary,
            foreAttribute = android.R.attr.colorBackground,
            labelAsToday = true,
            imageRes = R.drawable.ic_program_day_closed_invisible,
            playDayImage = R.drawable.ic_program_day_open
        )

        private val STYLING_INPROGRESS = ProgramDayStylingWithProgress(
            backAttribute = R.attr.colorPrimary,
            foreAttribute = android.R.attr.windowBackground,
            labelAsToday = true,
            progressBackAttribute = android.R.attr.colorControlActivated,
            progressForeAttribute = R.attr.colorAccent
        )

        private val STYLING_COMPLETED = ProgramDayStylingWithIcon(
            backAttribute = android.R.attr.colorControlActivated,
            foreAttribute = R.attr.colorPrimary,
            labelAsToday = false,
            imageRes = R.drawable.ic_program_day_closed_invisible,
            playDayImage = R.drawable.program_day_completed
        )

        private val STYLING_RESTARTED = ProgramDayStylingWithProgress(
            backAttribute = android.R.attr.colorControlActivated,
            foreAttribute = R.attr.colorPrimary,
            labelAsToday = false,
            progressBackAttribute = R.attr.colorAccent,
            progressForeAttribute = R.attr.colorPrimary
        )

        // The when has no else, so adding a value to Appearance fails compilation until it is
        // mapped here.
        fun resolve(appearance: ProgramDayHeader.Appearance): ProgramDayStyling = when (appearance) {
            ProgramDayHeader.Appearance.LOCKED -> STYLING_LOCKED
            ProgramDayHeader.Appearance.AVAILABLE -> STYLING_AVAILABLE
            ProgramDayHeader.Appearance.IN_PROGRESS -> STYLING_INPROGRESS
            ProgramDayHeader.Appearance.COMPLETED -> STYLING_COMPLETED
            ProgramDayHeader.Appearance.RESTARTED -> STYLING_RESTARTED
        }
    }
}
