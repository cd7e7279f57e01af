/*
 * Immutable program summary for the detail screen; construction fails with
 * IllegalArgumentException when difficulty is outside 0..MAX_DIFFICULTY, for example 4 or -1.
 */
package com.cysavio.facefitness.app.ui.main.progdetail.model

class ProgramModel(
    val programID: Int,
    val programRemoteID: String,
    val title: String,
    val description: String,
    val difficulty: Byte,
    val category: String,
    val needsPurchase: Boolean,
    val days: List<ProgramDayHeaderModel>,
    val isCompleted: Boolean
) {

    init {
        assertDifficultyCorrect()
    }

    private fun assertDifficultyCorrect() {
        require(difficulty in 0..MAX_DIFFICULTY) { "Difficulty must be between 0 and $MAX_DIFFICULTY" }
    }

    companion object {
        /**
         * The upper bound is inclusive: 3 is accepted.
         */
        const val MAX_DIFFICULTY: Byte = 3
    }
}
