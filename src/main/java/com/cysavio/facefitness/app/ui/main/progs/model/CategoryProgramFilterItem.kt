/*
 * A filter choice tied to one program category and shown with a drawable. Applying it switches the
 * filter to that category.
 */
package com.cysavio.facefitness.app.ui.main.progs.model

import androidx.annotation.DrawableRes

import com.cysavio.facefitness.domain.prog.ProgramCategory
import com.cysavio.facefitness.domain.prog.ProgramsFilter

class CategoryProgramFilterItem(
    @DrawableRes val imageRes: Int,
    label: String,
    private val requiredCategory: ProgramCategory
) : ProgramFilterItem(label) {

    /**
     * Only the category is compared, so a match keeps the filter even if onlyRecommended differs.
     * Otherwise onlyActive resets to false.
     */
    override fun applyToFilter(
        filter: ProgramsFilter,
        onlyRecommended: Boolean
    ) = if (filter.category == requiredCategory) {
        filter
    } else {
        ProgramsFilter(category =  requiredCategory, onlyActive = false, onlyRecommended = onlyRecommended)
    }
}
