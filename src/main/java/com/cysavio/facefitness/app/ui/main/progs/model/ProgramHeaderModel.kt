/*
 * Display model for one program header. The constructor throws IllegalArgumentException for a
 * difficulty outside 0..MAX_DIFFICULTY or a progress outside 0..100. The Completed variant is not
 * checked.
 */
package com.cysavio.facefitness.app.ui.main.progs.model

class ProgramHeaderModel(
    val id: Int,
    val minAge: Byte,
    val maxAge: Byte,
    val remoteId: String,
    val title: String,
    val progressModel: ProgressModel,
    val isPremium: Boolean,
    val needsPurchase: Boolean
) {
    companion object {
        const val MAX_DIFFICULTY: Byte = 3
    }

    init {
        assertDifficultyCorrect()
        assertProgressCorrect()
    }

    /**
     * Each header shows exactly one of three modes: difficulty level, percent progress, or
     * completed.
     */
    sealed class ProgressModel {
        class DisplayDifficulty(val difficulty: Byte) : ProgressModel()
        class DisplayProgress(val progress: Int) : ProgressModel()
        object DisplayCompleted : ProgressModel()
    }

    private fun assertDifficultyCorrect() {
        // The safe cast returns early for other variants, so only a difficulty model is
        // range-checked.
        val displayDifficulty = progressModel as? ProgressModel.DisplayDifficulty ?: return
        val difficulty = displayDifficulty.difficulty
        if (difficulty < 0 || difficulty > MAX_DIFFICULTY) {
            throw IllegalArgumentException("Difficulty must be between 0 and $MAX_DIFFICULTY")
        }
    }

    private fun assertProgressCorrect() {
        val displayProgress = progressModel as? ProgressModel.DisplayProgress ?: return
        val progress = displayProgress.progress
        if (progress < 0 || progress > 100) {
            throw IllegalArgumentException("Progress measured in percent")
        }
    }
}
