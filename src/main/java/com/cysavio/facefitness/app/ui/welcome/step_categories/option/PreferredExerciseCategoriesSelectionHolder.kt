/*
 * Tracks which category options are selected and in what order, using one flag per option index
 * plus a list of indices in the order they were switched on.
 */
package com.cysavio.facefitness.app.ui.welcome.step_categories.option

import java.util.LinkedList

class PreferredExerciseCategoriesSelectionHolder(
    val options: List<PreferredExerciseCategoryOption>
) {

    private var selectionMap =
        BooleanArray(options.size) { false }

    private var indexSequence = LinkedList<Int>()

    /**
     * Toggles the index. Selecting appends it to the order and deselecting drops it. An index
     * outside the options throws.
     */
    public fun switch(index: Int) {
        if (!selectionMap[index]) {
            selectionMap[index] = true
            indexSequence.add(index)
        } else {
            selectionMap[index] = false
            indexSequence.remove(index)
        }
    }

    public fun isSelected(index: Int) = selectionMap[index]

    public fun getSelectedCount() = indexSequence.size

    /**
     * Hands the target this holder's own array and list, so both holders then share and change the
     * same selection.
     */
    public fun moveState(target: PreferredExerciseCategoriesSelectionHolder) {
        require(target.options.size == options.size) {
            "Can moveState only if the number of categories is the same"
        }

        target.selectionMap = selectionMap
        target.indexSequence = indexSequence
    }

    /**
     * Returns the live order list, which later switch calls keep changing.
     */
    public fun getSelectedIndices(): List<Int> = indexSequence
}
