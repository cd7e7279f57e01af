/*
 * Recycler adapter for experience options that keeps a single selected index and rebinds only the
 * selection visuals when that index changes. Clicks go to the presenter, which decides whether to
 * set selectedPosition. View holders read the index straight from the adapter when they bind.
 */
package com.cysavio.facefitness.app.ui.welcome.step_experience.option

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.welcome.step_experience.ExperienceStepWelcomePresenter
import com.cysavio.facefitness.common.util.simple.SimpleRecyclerAdapter

import kotlinx.android.synthetic.main.item_welcome_experience.view.*

class FEExperienceOptionsAdapter(
        private val presenter: ExperienceStepWelcomePresenter
) : SimpleRecyclerAdapter<
        FEExperienceOption, FEExperienceOptionsAdapter.OptionViewHolder
        >(R.layout.item_welcome_experience) {

    companion
    object {

        // Payload for rebinding only the selection state of an item
        private val PAYLOAD_SELECTION_CHANGED = Any()
    }

    // NO_POSITION means nothing is selected; holders compare their bound position against this
    // value.
    private var indexSelected = RecyclerView.NO_POSITION

    var selectedPosition: Int
        get() = indexSelected
        set(value) {
            val oldIdxSelected = indexSelected
            if (value == indexSelected) {
                return
            }

            indexSelected = value
            // Both the previous row and the new row get the payload, so only their background and
            // label are rebound and the emoticon is not.
            notifyItemChanged(oldIdxSelected, PAYLOAD_SELECTION_CHANGED)
            notifyItemChanged(value, PAYLOAD_SELECTION_CHANGED)
        }

    override
    fun simpleCreateViewHolder(view: View) =
            OptionViewHolder(this, view).apply {
                // adapterPosition is read at click time rather than at creation, so it follows the
                // row the holder currently shows.
                view.setOnClickListener { presenter.onOptionSelected(this.adapterPosition) }
            }

    class OptionViewHolder(
            private val adapter: FEExperienceOptionsAdapter,
            itemView: View
    ) : SimpleRecyclerAdapter.SimpleViewHolder<FEExperienceOption>(itemView) {

        private val frltBack = itemView.frltBack
        private val imgvEmoticon = itemView.imgvEmoticon
        private val txtvLabel = itemView.txtvLabel

        override
        fun bind(boundPosition: Int, item: FEExperienceOption) {
            imgvEmoticon.setImageBitmap(item.emoticon)
            setSelection(boundPosition, item)
        }

        override
        fun bind(
                boundPosition: Int,
                item: FEExperienceOption,
                payload: Any
        ) = when(payload) {

            // The selection-only payload skips reloading the bitmap; any other payload falls back
            // to a full bind.
            PAYLOAD_SELECTION_CHANGED -> setSelection(boundPosition, item)

            else -> bind(boundPosition, item)
        }

        private
        fun setSelection(
                boundPosition: Int,
                item: FEExperienceOption
        ) {
            // Selection is derived from the adapter's index on every bind, so holders keep no
            // selection state of their own.
            val isSelected = boundPosition == adapter.indexSelected
            frltBack.isSelected = isSelected
            txtvLabel.text = when (isSelected) { true -> item.selectedText; else -> item.regularText }
        }
    }
}
