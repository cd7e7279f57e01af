/*
 * Navigation directions for the program list. actOpenProgram builds an argument-free action for
 * R.id.actOpenProgram, and the other factories delegate to NavgraphMainTabsDirections for the
 * shared tab actions.
 */
package com.cysavio.facefitness.app.ui.main.progs

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cysavio.facefitness.app.NavgraphMainTabsDirections
import com.cysavio.facefitness.app.R

/**
 * Private constructor, so the type is used only through its companion factories.
 */
class ProgramListFragmentDirections private constructor() {
    companion object {
        fun actOpenProgram(): NavDirections = ActionOnlyNavDirections(R.id.actOpenProgram)

        fun actReturnFromExercise(): NavDirections = NavgraphMainTabsDirections.actReturnFromExercise()

        fun actNavigateToDashboard(): NavDirections = NavgraphMainTabsDirections.actNavigateToDashboard()

        fun actNavigateToPrograms(): NavDirections = NavgraphMainTabsDirections.actNavigateToPrograms()

        fun actNavigateToArticles(): NavDirections = NavgraphMainTabsDirections.actNavigateToArticles()

        fun actNavigateToSettings(): NavDirections = NavgraphMainTabsDirections.actNavigateToSettings()
    }
}
