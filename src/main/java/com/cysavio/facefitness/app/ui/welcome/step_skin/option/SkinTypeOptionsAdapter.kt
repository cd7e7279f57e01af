/*
 * Binds skin-type options to list rows and tracks which single row is highlighted. A click sends
 * the row position to the presenter. Selection changes arrive through selectedPosition, which
 * rebinds only the old and new rows with a selection payload so that their highlight changes and
 * their label is left alone.
 */
package com.cysavio.facefitness.app.ui.welcome.step_skin.option

import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.welcome.step_skin.SkinStepWelcomePresenter
import com.cysavio.facefitness.common.util.simple.SimpleRecyclerAdapter

class SkinTypeOptionsAdapter(private val presenter: SkinStepWelcomePresenter) :
    SimpleRecyclerAdapter<SkinTypeOption, SkinTypeOptionsAdapter.OptionViewHolder>(R.layout.item_welcome_skin, true) {

    companion object {
        /**
         * A unique object compared by identity in bind, so no other payload can be mistaken for
         * it.
         */
        private val PAYLOAD_SELECTION = Any()
    }

    private var indexSelected: Int = -1

    var selectedPosition: Int
        get() = indexSelected
        set(value) {
            // Skipping an unchanged value avoids rebinding rows for nothing.
            if (value == indexSelected) {
                return
            }

            val oldPosition = indexSelected
            indexSelected = value
            // Example: moving from row 0 to row 2 rebinds rows 0 and 2 with the payload. On the
            // first selection the old position is -1.
            notifyItemChanged(oldPosition, PAYLOAD_SELECTION)
            notifyItemChanged(value, PAYLOAD_SELECTION)
        }

    override fun simpleCreateViewHolder(view: View): OptionViewHolder {
        val viewHolder = OptionViewHolder(view)

        view.setOnClickListener {
            // The position is read at click time, since one holder is reused for different rows.
            presenter.onOptionSelectedSkin(viewHolder.bindingAdapterPosition)
        }

        return viewHolder
    }

    inner class OptionViewHolder(itemView: View) :
        SimpleRecyclerAdapter.SimpleViewHolder<SkinTypeOption>(itemView) {

        private val txtvLabel: TextView = itemView.findViewById(R.id.txvSkinType)
        private val frltBack: ConstraintLayout = itemView.findViewById(R.id.itemBack)

        /**
         * Colors are resolved once per holder rather than on every bind.
         */
        private val ordinaryTextColor: Int = getColor(R.color.dmMainTextPrimary)
        private val selectedTextColor: Int = getColor(R.color.dmMainSecondaryGradientStart)

        override fun bind(position: Int, item: SkinTypeOption) {
            setSelection(position, item)
            txtvLabel.setText(item.labelRes)
        }

        /**
         * Any other payload falls back to a full bind, label included.
         */
        override fun bind(position: Int, item: SkinTypeOption, payload: Any) {
            if (payload === PAYLOAD_SELECTION) {
                setSelection(position, item)
            } else {
                bind(position, item)
            }
        }

        private fun setSelection(position: Int, item: SkinTypeOption) {
            val isSelected = position == indexSelected
            frltBack.isSelected = isSelected
            txtvLabel.isSelected = isSelected
            if (txtvLabel.isSelected) {
                txtvLabel.setTextColor(selectedTextColor)
            } else {
                txtvLabel.setTextColor(ordinaryTextColor)
            }
        }

        private fun getColor(@ColorRes res: Int) = ContextCompat.getColor(itemView.context, res)
    }


}
