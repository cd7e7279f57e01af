/*
 * Maps each onboarding state to the page number shown on the welcome screens, where the four
 * question steps are pages 1 to 4 and PAGE_COUNT bounds them.
 */
package com.cysavio.facefitness.app.ui.welcome.common

import com.cysavio.facefitness.app.interact.welcome.model.FirstEnterState

object WelcomePageNumbers {
    const val PAGE_COUNT: Short = 4
    const val NUMBER_EXPERIENCE: Short = 1
    const val NUMBER_AGE: Short = 2
    const val NUMBER_CATEGORIES: Short = 3
    const val NUMBER_SKIN: Short = 4

    fun firstEnterStateToPageNumber(state: FirstEnterState): Short {
        return when (state) {
            FirstEnterState.STEP_EXPERIENCE -> NUMBER_EXPERIENCE
            FirstEnterState.STEP_AGE -> NUMBER_AGE
            FirstEnterState.STEP_CATEGORIES -> NUMBER_CATEGORIES
            FirstEnterState.STEP_SKIN -> NUMBER_SKIN
            // Finished states map one past the last page, 5 here. The Short sum widens to Int, so
            // it is converted back. Any other state falls to 0.
            FirstEnterState.DONE, FirstEnterState.PLAN_READY -> (PAGE_COUNT + 1).toShort()
            else -> 0
        }
    }
}
