/*
 * Bundles the selected index, the list presenter and the category filter items for one adapter.
 */
package com.cysavio.facefitness.app.ui.main.progs.model

import com.cysavio.facefitness.app.ui.main.progs.ProgramListPresenter

data class CompositeAdapterModel(
    val selectedIndex: Int,
    val presenter: ProgramListPresenter,
    val itemsList: List<com.cysavio.facefitness.app.ui.main.progs.model.CategoryProgramFilterItem>
)
