/*
 * Base for labelled filter choices. The one-argument applyToFilter forwards the filter's own
 * onlyRecommended flag.
 */
package com.cysavio.facefitness.app.ui.main.progs.model

import com.cysavio.facefitness.domain.prog.ProgramsFilter

abstract class ProgramFilterItem(
    val label: String
) {

    open fun applyToFilter(
        filter: ProgramsFilter
    ) = applyToFilter(filter, filter.onlyRecommended)

    abstract fun applyToFilter(
        filter: ProgramsFilter,
        onlyRecommended: Boolean
    ): ProgramsFilter
}
