/*
 * A filter choice between all programs and only active ones. Applying it sets the active flag and
 * drops any category.
 */
package com.cysavio.facefitness.app.ui.main.progs.model

import android.content.Context

import androidx.annotation.StringRes

import com.cysavio.facefitness.domain.prog.ProgramsFilter

class ActiveProgramFilterItem(
    label: String,
    val requiresActivePrograms: Boolean
) : ProgramFilterItem(label) {

    constructor(
        appContext: Context,
        @StringRes labelRes: Int,
        requiresActivePrograms: Boolean
    ) : this(appContext.getString(labelRes), requiresActivePrograms)

    /**
     * Returns the given instance when both flags already match. Otherwise it builds a new filter
     * with a null category.
     */
    override fun applyToFilter(
        filter: ProgramsFilter,
        onlyRecommended: Boolean
    ) = if (filter.onlyActive == requiresActivePrograms && filter.onlyRecommended == onlyRecommended) {
        filter
    } else {
        ProgramsFilter(category = null, onlyActive = requiresActivePrograms, onlyRecommended =  onlyRecommended)
    }
}
