/*
 * Lays out program headers as cards sized so that ITEMS_PER_PAGE of them fill the RecyclerView's
 * width. submitList swaps in a new list, rebinds every row and then tells the presenter the list
 * was refreshed. A tap anywhere on a card passes 0 to the version listener. If the holder's
 * position is still inside the list, it then requests that program's detail from the presenter.
 */
package com.cysavio.facefitness.app.ui.main.progs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cysavio.facefitness.app.R
import com.cysavio.facefitness.app.ui.main.progs.ProgramListPresenter
import com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder.BaseViewHolder
import com.cysavio.facefitness.app.ui.main.progs.adapter.viewholder.ProgramItemViewHolder
import com.cysavio.facefitness.app.ui.main.progs.model.ProgramHeaderModel

class ProgramListAdapter(
    private val presenter: ProgramListPresenter,
    private val chooseVersionClickListener: ChooseVersionClickListener,
    private val context: Context
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private var list: List<ProgramHeaderModel>? = null

    companion object {
        const val ITEMS_PER_PAGE: Int = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Taken from the parent's width when the holder is created, so a 1080 px parent gives 540
        // px cards. A parent that has not been measured yet has width 0, which gives 0-wide cards.
        val width = parent.width / ITEMS_PER_PAGE
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_program, parent, false)
        // Overrides the width set in item_program's layout params. Assigning the params back to
        // the view makes it apply the new width.
        val cardLayoutParams = view.layoutParams
        cardLayoutParams.width = width
        view.layoutParams = cardLayoutParams
        val holder = ProgramItemViewHolder(view, context)
        view.setOnClickListener {
            chooseVersionClickListener.setVersionProgram(0)
            val adapterPosition = holder.bindingAdapterPosition
            list?.let {
                if (adapterPosition in 0 until it.size) {
                    val item = it[holder.bindingAdapterPosition]
                    presenter.onProgramDetailRequested(item)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = list?.get(position)
        item?.let {
            when (holder) {
                is ProgramItemViewHolder -> holder.bind(it, position)
                else -> throw IllegalArgumentException(
                    "No viewholder to show this data, did you forgot to add it to the onBindViewHolder?"
                )
            }
        }
    }

    override fun getItemCount() = list?.size ?: 0

    fun submitList(newList: List<ProgramHeaderModel>) {
        list = newList
        notifyDataSetChanged()
        presenter.onProgramListRefreshed()
    }
}
