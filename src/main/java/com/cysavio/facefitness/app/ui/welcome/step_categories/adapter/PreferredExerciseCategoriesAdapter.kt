/*
 * Shows the preferred exercise categories as a list whose rows are highlighted when their position
 * is in a selection set. The adapter and every view holder it creates share one HashSet of
 * selected positions, so each holder reads the selection when it binds. A row click only reports
 * the clicked position to the presenter. The set changes only through setSelection, which then
 * rebinds that row with a selection payload.
 */
package com.cysavio.facefitness.app.ui.welcome.step_categories.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.welcome.step_categories.CategoriesStepWelcomePresenter
import com.cysavio.facefitness.app.ui.welcome.step_categories.option.PreferredExerciseCategoryOption
import com.cysavio.facefitness.common.util.simple.SimpleRecyclerAdapter
import java.util.HashSet

class PreferredExerciseCategoriesAdapter(
    private val presenter: CategoriesStepWelcomePresenter
) : SimpleRecyclerAdapter<PreferredExerciseCategoryOption, PreferredExerciseCategoriesAdapter.CategoryViewHolder>(
    R.layout.item_preferred_exercise_category, true
) {

    companion object {
        /**
         * Unique marker object. Holders compare payloads to it by identity to tell a
         * selection-only rebind from any other rebind.
         */
        private val PAYLOAD_SELECTION = Any()
    }

    /**
     * The same set is handed to each holder, so changes made here show up in the holders on their
     * next bind.
     */
    private val selectedPositions = HashSet<Int>()

    override fun simpleCreateViewHolder(view: View): CategoryViewHolder {
        return CategoryViewHolder(view, selectedPositions).apply {
            itemView.setOnClickListener {
                handleClick(presenter)
            }
        }
    }

    /**
     * Returns early when the position already has the requested state, so repeated calls cause no
     * rebind. For example, setSelection(3, true) does nothing when 3 is already selected.
     */
    fun setSelection(position: Int, select: Boolean) {
        if (selectedPositions.contains(position) == select) return

        if (select) {
            selectedPositions.add(position)
        } else {
            selectedPositions.remove(position)
        }

        notifyItemChanged(position, PAYLOAD_SELECTION)
    }

    class CategoryViewHolder(
        itemView: View,
        private val selectedPositions: HashSet<Int>
    ) : SimpleViewHolder<PreferredExerciseCategoryOption>(itemView) {

        private val frltBack: ConstraintLayout = itemView.findViewById(R.id.frltBack)
        private val txtvLabel: TextView = itemView.findViewById(R.id.txtvLabel)

        private val ordinaryTextColor: Int = getColor(R.color.dmMainTextPrimary)
        private val selectedTextColor: Int = getColor(R.color.dmMainSecondaryGradientStart)

        override fun bind(position: Int, item: PreferredExerciseCategoryOption) {
            setSelection(position, item)
        }

        /**
         * A selection payload refreshes only the highlight. Any other payload falls back to the
         * full bind.
         */
        override fun bind(position: Int, item: PreferredExerciseCategoryOption, payload: Any) {
            if (payload === PAYLOAD_SELECTION) {
                setSelection(position, item)
            } else {
                bind(position, item)
            }
        }

        internal fun handleClick(presenter: CategoriesStepWelcomePresenter) {
            // Uses the holder's adapter position at the moment of the click rather than the
            // position from its last bind.
            presenter.onOptionSelectionSwitched(bindingAdapterPosition)
        }

        private fun getColor(@ColorRes res: Int): Int {

            return ContextCompat.getColor(itemView.context, res)
        }

        /**
         * Sets both the background's selected state and the label. Selected rows get the highlight
         * color and a label passed through HtmlCompat.fromHtml inside a span. Other rows get the
         * ordinary color and plain text.
         */
        private fun setSelection(position: Int, item: PreferredExerciseCategoryOption) {
            val selected = selectedPositions.contains(position)

            frltBack.isSelected = selected

            if (selectedPositions.contains(position)) {
                txtvLabel.setTextColor(selectedTextColor)
                txtvLabel.text =
                    HtmlCompat.fromHtml("<span>${item.label}</span>", 0)
            } else {
                txtvLabel.setTextColor(ordinaryTextColor)
                txtvLabel.text = item.label
            }
        }
    }
}
