/*
 * Lists the skin type options and tracks which row is marked. The fragment supplies the list
 * through submitList and moves the mark through selectedPosition. Each row holder receives the
 * presenter, so taps go straight to it, and reads indexSelected when bound to choose its look.
 */
package com.cysavio.facefitness.app.ui.main.setting.skin_type

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.welcome.step_skin.option.SkinTypeOption

class SettingsSkinTypeOptionsAdapter(private val context: Context,
                                     private val presenter: SettingsSkinTypePresenter) :
        RecyclerView.Adapter<BaseViewHolderSkinType<*>>() {

    /**
     * Index of the marked row, or -1 when no row is marked; holders compare their position against
     * it.
     */
    var indexSelected = -1

    // Moves the selection and refreshes both the previously and the newly selected rows
    var selectedPosition: Int
        get() = indexSelected
        set(position) {
            // For example, moving from row 1 to row 3 redraws both rows, so row 1 loses the mark
            // and row 3 gains it. Setting the same row again does nothing.
            val previousIndex = indexSelected
            if (position == previousIndex)
                return
            indexSelected = position
            notifyItemChanged(previousIndex)
            notifyItemChanged(position)
        }

    private var list: List<SkinTypeOption>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderSkinType<*> {

        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_settings_skin_type, parent, false)
        return SettingsSkinTypeOptionsViewHolder(itemView,
                context,
                presenter,
                this)
    }

    override fun onBindViewHolder(holder: BaseViewHolderSkinType<*>, position: Int) {
        // With no list yet, nothing is bound; the count is zero then anyway.
        val model: SkinTypeOption = list?.get(position) ?: return
        when (holder) {
            is SettingsSkinTypeOptionsViewHolder -> holder.bind(model, position)
            else -> throw IllegalArgumentException("No viewholder to show this data, did you forgot to add it to the onBindViewHolder?")
        }
    }

    override fun getItemCount() = list?.size ?: 0

    fun submitList(newList: List<SkinTypeOption>) {
        this.list = newList
        // Rebinds every row but keeps the marked index as it is.
        this.notifyDataSetChanged()
    }
}
